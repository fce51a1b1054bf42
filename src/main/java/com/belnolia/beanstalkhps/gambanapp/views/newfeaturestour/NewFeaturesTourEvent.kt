/*
 * Two one-time outcomes of the tour prompt: launch the tour, or skip it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour

sealed interface NewFeaturesTourEvent {
    object LaunchTour : NewFeaturesTourEvent
    object SkipTour : NewFeaturesTourEvent
}
