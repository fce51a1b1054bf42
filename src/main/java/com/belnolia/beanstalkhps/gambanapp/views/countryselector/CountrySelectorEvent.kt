/*
 * Outcomes the view model emits: two error kinds, and a confirmed country update.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

sealed interface CountrySelectorEvent {
    object ErrorGeneric : CountrySelectorEvent

    object ErrorNoInternet : CountrySelectorEvent

    object CountryUpdated : CountrySelectorEvent
}
