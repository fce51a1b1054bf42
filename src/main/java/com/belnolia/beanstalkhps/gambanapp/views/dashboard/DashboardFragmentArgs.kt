/*
 * Navigation arguments for the dashboard screen: two boolean flags, both false by default, rebuilt
 * from a Bundle by fromBundle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashboardFragmentArgs(
    @JvmField
    val startTour: Boolean = false,
    @JvmField
    val performFullTour: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.setClassLoader(DashboardFragmentArgs::class.java.classLoader)
            val __startTour : Boolean
            // containsKey is checked first, so a missing key falls back to false, the same as the
            // constructor default. For example, a bundle holding only performFullTour = true gives
            // startTour false and performFullTour true.
            if (bundle.containsKey("startTour")) {
                __startTour = bundle.getBoolean("startTour")
            } else {
                __startTour = false
            }
            val __performFullTour : Boolean
            if (bundle.containsKey("performFullTour")) {
                __performFullTour = bundle.getBoolean("performFullTour")
            } else {
                __performFullTour = false
            }
            return DashboardFragmentArgs(__startTour, __performFullTour)
        }
    }
}
