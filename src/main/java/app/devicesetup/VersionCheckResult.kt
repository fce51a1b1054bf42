package app.devicesetup

/** Whether a newer build of the app is offered (ShapeStyler.checkVersion). */
enum class VersionCheckResult {
    NO_UPDATE,
    UPDATE_AVAILABLE,
    UNAVAILABLE,
    REQUEST_FAILED,
}
