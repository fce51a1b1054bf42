/*
 * Argument-free events that the tour prompt sends to its fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour

sealed interface TakeTourEvent {
    object LaunchTour : TakeTourEvent
    object SkipTour : TakeTourEvent
}
