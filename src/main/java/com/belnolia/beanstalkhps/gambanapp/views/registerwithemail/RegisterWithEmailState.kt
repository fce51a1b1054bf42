/*
 * Immutable form state the fragment renders: strength level, compromised flag and whether Continue
 * is enabled.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel

data class RegisterWithEmailState(
    val level: PasswordStrengthLevel? = null,
    val compromised: Boolean = false,
    val canRegister: Boolean = false,
)
