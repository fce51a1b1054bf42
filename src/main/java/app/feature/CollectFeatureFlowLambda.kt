/*
 * Relays each news list the backend repository's newsState emits into a producer scope, after
 * casting the coordinator's primary to BackendApiRepository.
 */
package app.feature

import app.data.db.DeviceLicenseCoordinator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.NewsList

class CollectFeatureFlowLambda(
    private val holder: DeviceLicenseCoordinator,
    private val owner: ProducerScope<NewsList?>,
) {
    /**
     * Suspends while the flow is collected; collectLatest cancels a pending send once a newer
     * value arrives.
     */
    suspend fun run() {
        (holder.primary as BackendApiRepository).newsState.collectLatest { owner.send(it) }
    }
}
