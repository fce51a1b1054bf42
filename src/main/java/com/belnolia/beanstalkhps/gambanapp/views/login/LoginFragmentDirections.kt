package com.belnolia.beanstalkhps.gambanapp.views.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * Private constructor: never instantiated; the companion holds the screen's routes.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        fun actionToForgotPassword(): NavDirections = ActionOnlyNavDirections(R.id.toForgotPasswordFragment)
    }
}
