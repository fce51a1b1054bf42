package app.account

import app.backend.repository.BackendApiRepository
import app.feature.FeatureDependencies
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Sends each combined session and profile state to the channel. Combinations that give null are
 * skipped.
 */
suspend fun FeatureDependencies.profileFlowCollector(channel: ProducerScope<ProfileUpdate>) {
    // combine emits only after both flows have produced a value, and again whenever either
    // changes.
    combine(
        (featureRepository as BackendApiRepository).sessionState,
        featureRepository.profileState,
        ProfileCurrencyCombiner(),
    )
        .collectLatest {
            // collectLatest cancels a send still suspended on a full channel once a newer value
            // arrives.
            if (it != null) {
                channel.send(it)
            }
        }
}
