package app.feature

import app.data.db.DeviceLicenseCoordinator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import messaging.notification.FeatureRepository

class CollectFeatureFlowLambda(
    private val holder: DeviceLicenseCoordinator,
    private val owner: ProducerScope<List<*>>,
) {
    /**
     * A newer newsState value cancels a send still suspended on owner, so only the latest list
     * gets through.
     */
    suspend fun run() {
        (holder.primary as FeatureRepository).newsState.collectLatest { owner.send(it) }
    }
}
