/*
 * Navigation directions from this screen to the password-link screen. They put the email into the
 * arguments bundle under the key "email".
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class ForgotPasswordFragmentDirections private constructor() {
    data class ToPasswordLinkFragment(
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.toPasswordLinkFragment

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle.
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        /**
         * Factory returning the same directions, typed as NavDirections.
         */
        fun toPasswordLinkFragment(email: String): NavDirections =
            ToPasswordLinkFragment(email)
    }
}
