/*
 * On each event from networkRepository.networkEvents, fetches the profile and the client status
 * from the backend repository in parallel and suspends until both are done.
 */
package app.account

import app.backend.repository.BackendApiRepository
import app.feature.FeatureDependencies
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun FeatureDependencies.collectProfileJob() {
    // collectLatest cancels an unfinished pair of fetches as soon as a newer network event
    // arrives.
    networkRepository.networkEvents.collectLatest {
        coroutineScope {
            awaitAll(
                async {
                    (featureRepository as BackendApiRepository).getProfile()
                },
                async {
                    (featureRepository as BackendApiRepository).getClientStatus()
                }
            )
        }
    }
}
