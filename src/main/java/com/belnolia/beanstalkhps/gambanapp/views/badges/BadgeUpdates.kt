package com.belnolia.beanstalkhps.gambanapp.views.badges

import app.feature.FeatureCollector
import app.feature.FeatureDependencies
import app.feature.FeatureFlowCollector
import com.belnolia.beanstalkhps.domain.model.feature.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * The badges of the stored profile, sent again whenever the stored profile changes; the profile
 * is refetched each time the network comes back. Collection stops with the collector's scope.
 */
fun FeatureDependencies.observeBadges(): Flow<List<Badge>> = channelFlow {
    launch { FeatureFlowCollector(this@observeBadges).collect() }
    FeatureCollector(this@observeBadges, this).collect()
}
