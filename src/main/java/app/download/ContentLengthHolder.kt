package app.download

/**
 * Download progress, in percent of the content length (0 to 100).
 */
data class ContentLengthHolder(val progress: Int) : DownloadResult
