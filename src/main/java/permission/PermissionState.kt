package permission

/** Where a [PermissionRequester]'s request stands. */
enum class PermissionState {
    INITIAL,
    REQUESTED,
    GRANTED,
}
