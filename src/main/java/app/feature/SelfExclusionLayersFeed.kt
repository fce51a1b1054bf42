package app.feature

import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import feature.SelfExclusionLayersSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import messaging.notification.NetworkRepository

/**
 * The self-exclusion screens' layers (view-model graph, screens 35 and 36): the stored list, and
 * each network event fetches it again (GET v2/client/profile/self-exclusion) while a screen
 * collects.
 */
class SelfExclusionLayersFeed(
    val featureRepository: FeatureRepository,
    val networkRepository: NetworkRepository,
) : SelfExclusionLayersSource {
    override val layers: Flow<List<SelfExclusionLayer>> = channelFlow<List<SelfExclusionLayer>?> {
        launch { suspendFetchInScope() }
        suspendCollectDebugMeta(this)
    }.filterNotNull()
}
