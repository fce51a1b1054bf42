package app.feature

import com.belnolia.beanstalkhps.domain.model.feature.Perk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import messaging.notification.NetworkRepository

/**
 * The perks screen's list (view-model graph, screen 23): the stored perks, and each network event
 * fetches them again (GET v2/client/profile/perks) while the screen collects.
 */
class PerksFeed(
    val featureRepository: FeatureRepository,
    val networkRepository: NetworkRepository,
) {
    fun perks(): Flow<List<Perk>> = channelFlow<List<Perk>?> {
        launch { suspendRunFlush() }
        CollectSentryLambda(this@PerksFeed, this).run()
    }.filterNotNull()
}
