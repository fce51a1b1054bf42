/*
 * One-off outcomes telling the last-gambled screen to navigate or show an error.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

sealed interface LastGambledEvent {
    object NavLoading : LastGambledEvent
    object ErrorNoInternet : LastGambledEvent
    object ErrorGeneric : LastGambledEvent
}
