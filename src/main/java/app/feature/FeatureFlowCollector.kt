/*
 * Refetches the backend profile on each network event. Because collectLatest restarts on every
 * event, a fetch still running is cancelled when the next event arrives.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import kotlinx.coroutines.flow.collectLatest

class FeatureFlowCollector(
    private val owner: FeatureDependencies,
) {
    suspend fun collect() {
        owner.networkRepository.networkEvents.collectLatest {
            (owner.featureRepository as BackendApiRepository).fetchProfile()
        }
    }
}
