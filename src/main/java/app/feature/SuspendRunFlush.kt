/*
 * Calls getPerks on each network event, cancelling the prior block when a newer one arrives.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import kotlinx.coroutines.flow.collectLatest

suspend fun PerksFeed.suspendRunFlush() {
    networkRepository.networkEvents.collectLatest {
        (featureRepository as BackendApiRepository).getPerks()
    }
}
