/*
 * Carries the three navigation arguments the hobby screen needs and rebuilds them from a Bundle,
 * refusing any bundle that lacks one of the keys.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

import android.os.Bundle
import androidx.navigation.NavArgs

data class HobbyFragmentArgs(
    val weeklyTime: Int,
    val amount: Float,
    val currency: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HobbyFragmentArgs {
            bundle.classLoader = HobbyFragmentArgs::class.java.classLoader
            val __weeklyTime : Int
            // Keys are checked in declaration order, so a bundle missing every key reports
            // weeklyTime first.
            if (bundle.containsKey("weeklyTime")) {
                __weeklyTime = bundle.getInt("weeklyTime")
            } else {
                throw IllegalArgumentException("Required argument \"weeklyTime\" is missing and does not have an android:defaultValue")
            }
            val __amount : Float
            if (bundle.containsKey("amount")) {
                __amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __currency : String?
            if (bundle.containsKey("currency")) {
                __currency = bundle.getString("currency")
            } else {
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            return HobbyFragmentArgs(__weeklyTime, __amount, __currency)
        }
    }
}
