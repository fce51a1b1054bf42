package app.account

import app.backend.repository.BackendApiRepository
import app.feature.FeatureDependencies
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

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
        // ProfileCurrencyCombiner is a Function3 (profile, userDetails, continuation).
        @Suppress("UNCHECKED_CAST")
        (ProfileCurrencyCombiner(3, null) as suspend (Profile?, UserDetails?) -> ProfileUpdate?),
    )
        .collectLatest {
            // collectLatest cancels a send still suspended on a full channel once a newer value
            // arrives.
            if (it != null) {
                channel.send(it)
            }
        }
}

/**
 * Starts both profile jobs in [scope]: the combined profile updates sent to it, and the refresh of
 * profile and status whenever the network comes back.
 */
fun FeatureDependencies.launchProfileJobs(scope: ProducerScope<ProfileUpdate>) {
    scope.launch { profileFlowCollector(scope) }
    scope.launch { collectProfileJob() }
}
