/*
 * Screen state; the continue button starts hidden until settings are opened.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

data class RestrictedSettingsState(
    val continueButtonVisible: Boolean = false,
)
