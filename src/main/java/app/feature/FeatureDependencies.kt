/*
 * Holds the feature and network repositories that the collectors read through their owner.
 */
package app.feature

import messaging.notification.FeatureRepository
import messaging.notification.NetworkRepository

class FeatureDependencies(
    val featureRepository: FeatureRepository,
    val networkRepository: NetworkRepository,
)
