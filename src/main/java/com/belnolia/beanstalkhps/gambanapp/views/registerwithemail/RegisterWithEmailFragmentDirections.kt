/*
 * Gives the navigation action from the email registration screen to the sign-in loading
 * destination, with no arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class RegisterWithEmailFragmentDirections private constructor() {
    companion object {
        fun actionToSignInLoading(): NavDirections = ActionOnlyNavDirections(R.id.action_to_signInLoadingFragment)
    }
}
