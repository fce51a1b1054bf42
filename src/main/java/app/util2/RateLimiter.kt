package app.util2

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Hands queued values to callers one at a time and spaces the returns at least 1000 ms apart.
 */
class RateLimiter {
    var lastTime = 0L
    val lock = ReentrantLock()
    val waiters = ArrayList<Any?>()
    private val rateMutex = Mutex()
    private val turnMutex = Mutex()

    var pendingWaiter: ((Any?) -> Any?)? = null

    suspend fun waitForTurn(): Any? {
        // Under lock, take a queued value, or park this caller until one is handed over. Callers
        // take their turn one at a time, so the one waiter slot is never overwritten.
        val value = turnMutex.withLock { suspendCoroutine<Any?> { continuation ->
            lock.withLock {
                val queued = waiters.removeFirstOrNull()
                if (queued != null) {
                    continuation.resume(queued)
                } else {
                    // A later invoke of pendingWaiter with a value clears this slot and resumes this
                    // caller.
                    pendingWaiter = { handed ->
                        // The slot is cleared before resuming, because resuming the same continuation
                        // twice throws IllegalStateException. True reports that the value was handed over.
                        pendingWaiter = null
                        continuation.resume(handed)
                        true
                    }
                }
            }
        } }

        // Enforce the 1/sec rate limit.
        rateMutex.withLock {
            val now = System.currentTimeMillis()
            val elapsed = now - lastTime
            // With lastTime 10_000 and now 10_400, the caller waits 600 ms. lastTime starts at 0, so
            // the first call does not wait.
            if (elapsed < 1000L) {
                delay(1000L - elapsed)
            }
            // The clock is read again after the delay, so the next gap is measured from this return.
            lastTime = System.currentTimeMillis()
        }
        return value
    }
}
