/*
 * Relays the perks list from PerksFeed's backend repository into a producer scope, sending once
 * per emitted value.
 */
package app.feature

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

class CollectSentryLambda(
    private val hub: PerksFeed,
    private val owner: ProducerScope<List<Perk>?>,
) {
    /**
     * The cast throws ClassCastException if featureRepository is another implementation.
     */
    suspend fun run() {
        (hub.featureRepository as BackendApiRepository).perksState.collectLatest { owner.send(it) }
    }
}
