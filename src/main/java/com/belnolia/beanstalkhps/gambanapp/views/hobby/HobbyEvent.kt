/*
 * One-shot signals from the hobby view model: errors, invalid profile fields, and navigation.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

sealed interface HobbyEvent {
    object ErrorNoInternet: HobbyEvent
    object ErrorGeneric: HobbyEvent
    object InvalidTime: HobbyEvent
    object InvalidSpending: HobbyEvent
    object InvalidCurrency: HobbyEvent
    object NavLoading: HobbyEvent
}
