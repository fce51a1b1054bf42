package app.data.db

import app.progress.CalculateProgressResult
import app.progress.ProgressTicker
import app.tasks.Task
import app.tasks.TaskData
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import messaging.notification.FeatureRepository
import messaging.notification.NetworkRepository

/**
 * Each method casts holder, state and sink to the type it needs, so an instance must be built with
 * those slots filled for the methods it serves. A mismatch throws ClassCastException.
 */
class AppLogger {

    constructor(holder: Any?, state: Any?, sink: Any?) {
        this.holder = holder
        this.state = state
        this.sink = sink
    }

    constructor() {

    }

    var holder: Any? = null
    var state: Any? = null
    var sink: Any? = null

    fun recordTask(task: Task, interval: Long, pauseForInterval: Boolean) {
        // The write lock guards the sink list against concurrent readers and writers.
        val lock = (state as ReentrantReadWriteLock).writeLock()
        lock.lock()
        try {
            val data = TaskData(task, interval)
            // With interval 60000, the pausing branch sets lastRun to now − 60001, one millisecond
            // more than a full interval.
            if (!pauseForInterval) {
                data.lastRun = System.currentTimeMillis()
            } else {
                // Backdate the last run so the task is due right away
                data.lastRun = System.currentTimeMillis() - (interval + 1L)
            }
            (sink as ArrayList<TaskData>).add(data)
        } finally {
            // Releasing in finally keeps the write lock from staying held if add throws.
            lock.unlock()
        }
    }

    /** The progress role: state is the feature repository (the stored profile). */
    var featureRepository: FeatureRepository?
        get() = state as FeatureRepository?
        set(value) {
            state = value
        }

    /** The progress role: sink is the network repository (a profile refetch on each network event). */
    var networkRepository: NetworkRepository?
        get() = sink as NetworkRepository?
        set(value) {
            sink = value
        }

    /**
     * The progress role: time and money saved since the user last gambled, recalculated about once
     * a second for as long as the flow is collected (see ProgressTicker).
     */
    operator fun invoke(unit: Unit): Flow<CalculateProgressResult> = channelFlow {
        ProgressTicker(this@AppLogger).run(this)
    }
}
