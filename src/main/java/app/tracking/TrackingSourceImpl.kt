package app.tracking

import app.datasource.AppDatabaseSource
import com.google.gson.Gson
import events.TrackedEventDao
import events.TrackedEventRepository
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Records events for a troubleshooting report into the recorded_events table, as JSON, while
 * recording is switched on (the accessibilityEventTrackingEnabled flag). Writes go through
 * [writeExecutor] one at a time, so they keep their order and never block the caller; reads and
 * deletes run on [readExecutor].
 */
class TrackingSourceImpl(
    val localSource: AppDatabaseSource,
    private val gson: Gson,
    private val writeExecutor: Executor,
    private val readExecutor: Executor,
) : TrackedEventRepository {
    /** Events handed to [record] and not yet written. */
    val queue = ConcurrentLinkedQueue<String>()

    /**
     * Queues [event] for writing; nothing is kept while recording is off.
     */
    fun record(event: Any) {
        if (localSource.accessibilityEventTrackingFlow.value != true) return
        queue.add(gson.toJson(event))
        writeExecutor.execute {
            val json = queue.poll() ?: return@execute
            runBlocking { localSource.database.recordedEventDao().insert(json) }
        }
    }

    override val dao: TrackedEventDao = object : TrackedEventDao {
        override suspend fun getAll(): List<String> =
            withContext(readExecutor.asCoroutineDispatcher()) { localSource.getRecordedEvents() }
    }

    override suspend fun clear() {
        queue.clear()
        withContext(readExecutor.asCoroutineDispatcher()) {
            localSource.database.recordedEventDao().deleteAll()
        }
    }
}
