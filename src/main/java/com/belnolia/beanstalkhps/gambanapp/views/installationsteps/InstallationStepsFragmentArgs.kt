/*
 * Holds the optional support centre URL passed to the installation steps screen and rebuilds it
 * from a Bundle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.installationsteps

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstallationStepsFragmentArgs(
    val supportCentreUrl: String? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallationStepsFragmentArgs {
            bundle.classLoader = InstallationStepsFragmentArgs::class.java.classLoader
            return InstallationStepsFragmentArgs(
                supportCentreUrl = when {
                    // A missing key gives null, the same as the constructor default.
                    bundle.containsKey("supportCentreUrl") -> bundle.getString("supportCentreUrl")
                    else -> null
                }
            )
        }
    }
}
