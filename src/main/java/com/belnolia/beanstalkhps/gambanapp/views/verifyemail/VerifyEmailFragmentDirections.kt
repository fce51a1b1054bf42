/*
 * Supplies the navigation action that opens the email-not-verified dialog, as a destination action
 * carrying no arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class VerifyEmailFragmentDirections private constructor() {
    companion object {
        fun actionGlobalEmailNotVerifiedDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_emailNotVerifiedDialog)
    }
}
