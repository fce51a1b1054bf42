/*
 * Calls getSelfExclusionLayers on each network event, cancelling the previous block when a newer
 * event arrives.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import kotlinx.coroutines.flow.collectLatest

suspend fun SelfExclusionLayersFeed.suspendFetchInScope() {
    networkRepository.networkEvents.collectLatest {
        (featureRepository as BackendApiRepository).getSelfExclusionLayers()
    }
}
