package app.download

/**
 * What an APK download reports while it runs and when it ends: progress ([ContentLengthHolder]),
 * the finished file ([DownloadSuccess]), a file whose hash does not match ([DownloadSkipped]) or a
 * download that could not be done ([DownloadStart]).
 */
sealed interface DownloadResult
