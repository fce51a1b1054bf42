/*
 * Copies an HTTP response body into the target file in 8 KB chunks and sends a ContentLengthHolder
 * with the percentage done through the progress scope as it goes. The loop ends at end of stream,
 * and both streams are closed afterwards whatever the outcome.
 */
package app.download

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.channels.ProducerScope

class DownloadCoroutine(
    private val connection: HttpURLConnection,
    private val targetFile: File,
    private val totalSize: Long,
    private val progressChannel: ProducerScope<in ContentLengthHolder>,
) {
    suspend fun download() {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = connection.inputStream
            output = targetFile.outputStream()
            val buffer = ByteArray(8192)
            var totalBytesRead = 0L
            // Starting at zero means the first chunk always reports, since any current clock time
            // exceeds 1000.
            var lastProgressTimestamp = 0L
            do {
                val read = input.read(buffer)
                if (read == -1) break
                totalBytesRead += read
                output.write(buffer, 0, read)
                val currentTime = System.currentTimeMillis()
                // Progress is reported at most once per second
                if (currentTime > 1000L + lastProgressTimestamp) {
                    // For example, 512000 of 2048000 bytes gives 25. A totalSize of zero throws
                    // here, and the error reaches the caller.
                    val progressPercentage = ((totalBytesRead * 100L) / totalSize).toInt()
                    // Send can suspend until the channel takes the update, which pauses copying
                    // meanwhile.
                    progressChannel.send(ContentLengthHolder(progressPercentage))
                    lastProgressTimestamp = currentTime
                }
            } while (true)
        } finally {
            // Each close is guarded so that a failure on one stream neither skips the other nor
            // replaces an exception from the copy.
            try {
                input?.close()
            } catch (e: Throwable) {
            }
            try {
                output?.close()
            } catch (e: Throwable) {
            }
        }
    }
}
