/*
 * Download result holding the saved apk file and its size.
 */
package app.download

import java.io.File

data class DownloadSuccess(
    val apk: File,
    val size: Long
) : DownloadResult
