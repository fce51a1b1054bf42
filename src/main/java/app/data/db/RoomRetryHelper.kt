package app.data.db

import android.database.sqlite.SQLiteDatabaseLockedException
import app.logging.Logger2
import kotlinx.coroutines.delay

object RoomRetryHelper {
    suspend fun <T> withRetry(block: suspend () -> T): T {
        // Five retries after the first call, so at most six calls before the exception is
        // rethrown.
        return retry(5, block)
    }

    // Runs the block again while the database is locked, waiting 100 ms between attempts.
    suspend fun <T> retry(
        times: Int,
        block: suspend () -> T,
    ): T {
        var attempts = times

        while (true) {
            try {
                return block()
            } catch (e: SQLiteDatabaseLockedException) {
                // Only a locked database is retried; any other exception propagates on the first
                // failure.
                if (attempts <= 0) {
                    Logger2.logError("Room failed", e)
                    throw e
                }

                delay(100)

                attempts--
            }
        }
    }
}

/** Runs a database call, retrying while the database is locked (see RoomRetryHelper). */
suspend fun <T> withRetry(block: suspend () -> T): T = RoomRetryHelper.withRetry(block)
