/*
 * Computes a file's SHA-256 digest as lowercase hex on the IO dispatcher. It returns Success with
 * that string, or logs any thrown error and returns Failure(VerifyFailure).
 */
package app.download

import app.logging.Logger2
import com.github.michaelbull.result.Err as Failure
import com.github.michaelbull.result.Ok as Success
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileChecksummer {

    suspend fun checksum(file: File) = withContext(Dispatchers.IO) {
        runCatching {
            val digest = MessageDigest.getInstance("SHA-256")
            // The whole file is read into memory, so memory use grows with file size.
            file.readBytes()
                .let(digest::digest)
                .joinToString(separator = "", transform = HexFormatter)
                .let { Success(it) }
        }
    }.getOrElse { throwable ->
        Logger2.log(null, throwable)
        Failure(VerifyFailure)
    }
}
