/*
 * Single event type the loading view model sends its fragment to navigate.
 */
package com.belnolia.beanstalkhps.gambanapp.views.loading

import app.devicesetup.StartupState

internal sealed class LoadingEvent {
    data class Navigate(val state: StartupState) : LoadingEvent()
}
