/*
 * Immutable UI snapshot. Its defaults start the reset button disabled with zero seconds left.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

data class ForgotPasswordState(
    val passwordResetEnabled: Boolean = false,
    val secondsLeftForPasswordReset: Int = 0
)
