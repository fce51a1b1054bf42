/*
 * One-shot outcomes of a reset: success, no network, or any other failure.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress

sealed interface ResetProgressEvent {
    object ResetSuccess : ResetProgressEvent

    object ErrorNoInternet : ResetProgressEvent
    object ErrorGeneric : ResetProgressEvent
}
