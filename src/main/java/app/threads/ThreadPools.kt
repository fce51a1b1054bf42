package app.threads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Executors for the app's background bookkeeping.
 */
object ThreadPools {
    private val count = AtomicInteger()

    /**
     * A new single-thread executor: tasks run one at a time in the order given. Its thread is a
     * daemon, so it never keeps the process alive.
     */
    @JvmStatic
    fun create(): ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "belnolia-worker-${count.incrementAndGet()}").apply { isDaemon = true }
    }
}
