package feature

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import io.sentry.h1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import messaging.notification.NetworkRepository

/**
 * The stored perks list of the perks source that ScreenProvider builds: [h1_2.target] is the
 * feature repository, [h1_2.context] the network repository. Every network event refetches the
 * perks; each stored list (once there is one) is emitted.
 */
fun perksFlow(source: h1_2): Flow<List<Perk>> = channelFlow {
    launch {
        (source.context as NetworkRepository).networkEvents.collectLatest {
            (source.target as FeatureRepository).getPerks()
        }
    }
    (source.target as BackendApiRepository).userStore.perksFlow.filterNotNull().collectLatest { send(it) }
}
