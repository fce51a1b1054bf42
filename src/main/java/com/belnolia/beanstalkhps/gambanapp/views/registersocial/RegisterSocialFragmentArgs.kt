/*
 * Reads the screen's one required navigation argument out of a Bundle. fromBundle throws unless
 * the key exists, the param type is Parcelable or Serializable, and the stored value is non-null.
 * It then wraps the value in this args class, which the fragment reads through navArgs.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class RegisterSocialFragmentArgs(
    val param: RegisterSocialViewModelParam
) : NavArgs {
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterSocialFragmentArgs {
            // The class loader is set first so a parcelled param can be rebuilt with this app's
            // classes.
            bundle.classLoader = RegisterSocialFragmentArgs::class.java.classLoader
            val __param : RegisterSocialViewModelParam?
            if (bundle.containsKey("param")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterSocialViewModelParam::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisterSocialViewModelParam::class.java)) {
                    __param =
                        bundle.get("param") as RegisterSocialViewModelParam?
                } else {
                    throw UnsupportedOperationException(RegisterSocialViewModelParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected too.
                if (__param == null) {
                    throw IllegalArgumentException("Argument \"param\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"param\" is missing and does not have an android:defaultValue")
            }
            return RegisterSocialFragmentArgs(__param)
        }
    }
}
