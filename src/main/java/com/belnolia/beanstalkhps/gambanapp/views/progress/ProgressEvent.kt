/*
 * Lists the one-off error events for the progress screen: generic or no internet.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress

sealed interface ProgressEvent {
    object ErrorGeneric : ProgressEvent
    object ErrorNoInternet : ProgressEvent
}
