/*
 * Relays badges from the backend repository's session state to a producer channel.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.Badge
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

class FeatureCollector(
    private val owner: FeatureDependencies,
    private val badgeChannel: ProducerScope<List<Badge>>,
) {
    /**
     * Null states and null badge lists are skipped. collectLatest cancels a send that is still
     * pending when newer state arrives.
     */
    suspend fun collect() {
        (owner.featureRepository as BackendApiRepository).sessionState.collectLatest { next ->
            next?.badges?.let { badgeChannel.send(it) }
        }
    }
}
