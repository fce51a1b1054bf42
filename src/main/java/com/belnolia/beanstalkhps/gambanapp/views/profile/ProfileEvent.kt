/*
 * Lists the one-shot outcomes the profile screen reacts to: an update success, two failure kinds
 * and three invalid-input cases.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile

sealed interface ProfileEvent {
    object ProfileUpdated : ProfileEvent

    object ErrorNoInternet : ProfileEvent

    object ErrorGeneric : ProfileEvent

    object InvalidTime : ProfileEvent

    object InvalidSpending : ProfileEvent

    object InvalidCurrency : ProfileEvent
}
