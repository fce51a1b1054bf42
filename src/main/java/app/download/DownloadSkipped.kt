package app.download

/**
 * The downloaded APK's hash does not match the published one, so it is not used.
 */
data object DownloadSkipped : DownloadResult
