package com.belnolia.beanstalkhps.gambanapp.views.registersocial

/**
 * The social sign-up form as the screen shows it: the names and email that came with the social
 * account, and whether the email may still be edited (only when the account brought none).
 */
data class RegisterSocialState(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val emailEnabled: Boolean = true,
)
