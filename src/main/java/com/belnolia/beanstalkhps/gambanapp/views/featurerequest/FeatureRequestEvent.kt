/*
 * One-off outcomes a feature request submission reports: success, a generic error or no
 * connection.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest

sealed interface FeatureRequestEvent {
    object FeatureRequestSuccess : FeatureRequestEvent
    object ErrorGeneric : FeatureRequestEvent
    object ErrorNoInternet : FeatureRequestEvent
}
