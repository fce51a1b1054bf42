package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

/**
 * Defaults show a disabled resend button and zero seconds until the view model emits a state.
 */
data class VerifyEmailState(

    /**
     * If true, allow the user to resend another verification email (only allowed
     * after a certain amount of time has passed since the last verification email was sent)
     */
    val resendEmailButtonEnabled: Boolean = false,

    val secondsLeftToAllowResend: Int = 0,
)
