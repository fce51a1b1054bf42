/*
 * Sends each list that configState emits into the producer channel. collectLatest cancels a send
 * that is still suspended when a newer list arrives.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

suspend fun SelfExclusionLayersFeed.suspendCollectDebugMeta(sink: ProducerScope<List<SelfExclusionLayer>?>) {
    (featureRepository as BackendApiRepository).configState.collectLatest { list -> sink.send(list) }
}
