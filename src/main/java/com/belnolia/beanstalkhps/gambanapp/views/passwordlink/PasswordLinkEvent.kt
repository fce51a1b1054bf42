/*
 * One-shot errors for the password link screen, separating lost connectivity from others.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

sealed interface PasswordLinkEvent {
    object ErrorNoInternet : PasswordLinkEvent
    object ErrorGeneric : PasswordLinkEvent
}
