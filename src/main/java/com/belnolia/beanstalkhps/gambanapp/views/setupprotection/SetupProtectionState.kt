/*
 * Holds one ButtonState per setup step, all Idle by default, and whether continuing is allowed,
 * which starts false.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

data class SetupProtectionState(
    val restrictedSettings: ButtonState = ButtonState.Idle,
    val accessibility: ButtonState = ButtonState.Idle,
    val deviceAdmin: ButtonState = ButtonState.Idle,
    val vpn: ButtonState = ButtonState.Idle,
    val runInBackground: ButtonState = ButtonState.Idle,
    val allaRix: ButtonState = ButtonState.Idle,
    val privateDns: ButtonState = ButtonState.Idle,
    val canContinue: Boolean = false
)
