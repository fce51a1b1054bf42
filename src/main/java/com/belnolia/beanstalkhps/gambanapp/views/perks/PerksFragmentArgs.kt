package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The optional search config of the perks list (tags to preselect); absent or null means none.
 */
data class PerksFragmentArgs(
    val config: SearchConfig? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PerksFragmentArgs {
            // Set before reading, so the Parcelable config unmarshals with this app's classes.
            bundle.classLoader = PerksFragmentArgs::class.java.classLoader
            val config = if (bundle.containsKey("config")) bundle.getParcelable<SearchConfig>("config") else null
            return PerksFragmentArgs(config)
        }
    }
}
