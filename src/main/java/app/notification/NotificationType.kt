package app.notification

/**
 * The notifications the app posts, each under its own id, so posting one again replaces it and
 * cancelling by kind removes it.
 */
enum class NotificationType(val id: Int) {
    UpgradeFromLegacy(1),
    LicenseExpired(2),
    UpdateAvailable(3),
    DownloadProgress(4),
    UpdateReady(5),
}

/** NotificationHelper's and the service's name for [NotificationType]. */
typealias NotificationKind = NotificationType
