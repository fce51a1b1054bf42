/*
 * Immutable screen state; by default resend is disabled and zero seconds remain.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

data class PasswordLinkState(
    val passwordResetEnabled: Boolean = false,
    val secondsLeftForPasswordReset: Int = 0
)
