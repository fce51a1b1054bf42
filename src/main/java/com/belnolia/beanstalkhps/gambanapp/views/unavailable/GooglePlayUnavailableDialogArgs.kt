/*
 * Reads the dialog's required temporarily flag from a Bundle. A bundle without that key throws
 * IllegalArgumentException instead of using a default, and a bundle holding temporarily=true
 * yields GooglePlayUnavailableDialogArgs(true).
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable

import android.os.Bundle
import androidx.navigation.NavArgs

data class GooglePlayUnavailableDialogArgs(
    val temporarily: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GooglePlayUnavailableDialogArgs {
            // Sets the class loader before any value is read.
            bundle.setClassLoader(GooglePlayUnavailableDialogArgs::class.java.classLoader)
            val temporarily: Boolean
            if (bundle.containsKey("temporarily")) {
                temporarily = bundle.getBoolean("temporarily")
            } else {
                throw IllegalArgumentException("Required argument \"temporarily\" is missing and does not have an android:defaultValue")
            }
            return GooglePlayUnavailableDialogArgs(temporarily)
        }
    }
}
