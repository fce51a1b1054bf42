/*
 * Declares 16 singleton outcomes of a login attempt under a sealed interface, one success and the
 * rest errors; LoginFragment.onLoginEvent gives each its own branch, which shows a message, calls
 * an error helper or navigates.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login

sealed interface LoginEvent {

    object ErrorGeneric : LoginEvent

    object ErrorNoInternet : LoginEvent

    object Unauthorized : LoginEvent

    object LoginSuccess : LoginEvent

    object ErrorBlankField : LoginEvent

    object ErrorInvalidEmail : LoginEvent

    object ErrorGoogleLogin : LoginEvent

    object ErrorFacebookLogin : LoginEvent

    object ErrorTwitterLogin : LoginEvent

    object ErrorGoogle : LoginEvent

    object ErrorFacebook : LoginEvent

    object ErrorTwitter : LoginEvent

    object ErrorBusinessUser : LoginEvent

    object ErrorMissingCredentials : LoginEvent

    object ErrorInvalidPlatform : LoginEvent

    object ErrorCannotAuthenticate : LoginEvent
}
