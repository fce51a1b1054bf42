package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The email the reset link went to; the key must be present and its value non-null.
 */
data class PasswordLinkFragmentArgs(
    val email: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordLinkFragmentArgs {
            bundle.classLoader = PasswordLinkFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            return PasswordLinkFragmentArgs(email)
        }
    }
}
