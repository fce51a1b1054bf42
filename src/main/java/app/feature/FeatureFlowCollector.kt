package app.feature

import app.backend.repository.BackendApiRepository
import app.protection.NetworkStateMonitor
import kotlinx.coroutines.flow.collectLatest

class FeatureFlowCollector(
    private val owner: FeatureDependencies,
) {
    /**
     * Every network event refetches the profile. A newer event cancels a fetch that is still
     * running.
     */
    suspend fun collect() {
        (owner.networkRepository as NetworkStateMonitor).networkEvents.collectLatest {
            (owner.featureRepository as BackendApiRepository).fetchProfile()
        }
    }
}
