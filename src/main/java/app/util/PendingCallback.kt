package app.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A reply that one thread waits for and another hands over: [RESULT_UPDATER] sets [result] once,
 * then [signal] wakes the waiter.
 */
class PendingCallback {
    @Volatile
    @JvmField
    var result: Any? = NO_RESULT

    private val latch = CountDownLatch(1)

    fun signal() = latch.countDown()

    /** The result handed over within [millis], or null. */
    fun await(millis: Long): Any? {
        latch.await(millis, TimeUnit.MILLISECONDS)
        return result.takeIf { it !== NO_RESULT }
    }

    companion object {
        @JvmField
        val NO_RESULT = Any()

        @JvmField
        val RESULT_UPDATER: AtomicReferenceFieldUpdater<PendingCallback, Any> =
            AtomicReferenceFieldUpdater.newUpdater(PendingCallback::class.java, Any::class.java, "result")
    }
}
