package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

/**
 * Sealed, so the `when` in VerifyEmailFragment must cover every event; a new event will not
 * compile until it is handled there.
 */
sealed interface VerifyEmailEvent {

    /**
     * Verification email was successfully sent
     */
    object EmailSent : VerifyEmailEvent

    /**
     * Email was successfully verified
     */
    object EmailVerified : VerifyEmailEvent

    /**
     * Displays dialog: email has not been verified
     */
    object EmailNotVerifiedDialog : VerifyEmailEvent

    /**
     * Reported separately from ErrorGeneric so a no-internet message is shown instead.
     */
    object ErrorNoInternet : VerifyEmailEvent

    /**
     * A generic error occurred
     */
    object ErrorGeneric : VerifyEmailEvent
}
