/*
 * One-shot signals for the forgot-password screen: two error kinds, or navigation carrying an
 * email.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

sealed interface ForgotPasswordEvent {
    object ErrorNoInternet: ForgotPasswordEvent
    object ErrorGeneric: ForgotPasswordEvent
    data class NavPasswordLink(val email: String): ForgotPasswordEvent
}
