package app.feature

import app.backend.repository.BackendApiRepository
import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * A send still waiting on the sink is cancelled when newer config arrives.
 */
suspend fun c.suspendCollectDebugMeta(sink: ProducerScope<List<MetaItem>>) {
    (e as BackendApiRepository).configState.collectLatest { list -> sink.send(list) }
}
