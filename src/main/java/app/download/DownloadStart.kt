package app.download

/**
 * The download could not be done: the server did not answer 200, or the transfer failed.
 */
data object DownloadStart : DownloadResult
