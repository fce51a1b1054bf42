/*
 * Carries the badge and its status to BadgeDialog and rebuilds them from a Bundle. fromBundle
 * requires both keys, rejects null values, and throws UnsupportedOperationException when a type is
 * neither Parcelable nor Serializable. As a data class, the arguments compare by value.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belnolia.beanstalkhps.domain.model.feature.Badge
import java.io.Serializable

data class BadgeDialogArgs(
    val badge: Badge,
    val status: BadgeStatus
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BadgeDialogArgs {
            // The class loader is set first so the Bundle can unparcel this app's Badge and
            // BadgeStatus classes.
            bundle.classLoader = BadgeDialogArgs::class.java.classLoader
            val __badge: Badge
            if (bundle.containsKey("badge")) {
                // This checks the declared class, not the stored value; only when it passes is the
                // value read with bundle.get.
                if (Parcelable::class.java.isAssignableFrom(Badge::class.java) || Serializable::class.java.isAssignableFrom(Badge::class.java)) {
                    // A key that is present but holds null still fails here with
                    // IllegalArgumentException, so a null badge is never returned.
                    __badge = bundle.get("badge") as Badge? ?: throw IllegalArgumentException(
                        "Argument \"badge\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw UnsupportedOperationException(Badge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"badge\" is missing and does not have an android:defaultValue")
            }
            val __status: BadgeStatus
            // Status follows the same three outcomes as badge: a missing key or a null value
            // raises IllegalArgumentException, and an unsupported type raises
            // UnsupportedOperationException.
            if (bundle.containsKey("status")) {
                if (Parcelable::class.java.isAssignableFrom(BadgeStatus::class.java) || Serializable::class.java.isAssignableFrom(BadgeStatus::class.java)) {
                    __status = bundle.get("status") as BadgeStatus? ?: throw IllegalArgumentException(
                        "Argument \"status\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw UnsupportedOperationException(BadgeStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            return BadgeDialogArgs(__badge, __status)
        }
    }
}
