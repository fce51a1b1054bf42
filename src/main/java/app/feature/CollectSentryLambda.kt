package app.feature

import io.sentry.h1_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import messaging.notification.FeatureRepository

class CollectSentryLambda(
    private val hub: h1_2,
    private val owner: ProducerScope<List<*>>,
) {
    /**
     * A newer perksState value cancels a send still suspended on owner.
     */
    suspend fun run() {
        (hub.e as FeatureRepository).perksState.collectLatest { owner.send(it) }
    }
}
