/*
 * Carries the single required argument, startPoint, of the new-features tour screen and rebuilds
 * it from a Bundle. It throws when the key is missing, when the value is null, or when
 * TourStartPoint cannot be read from a Bundle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belnolia.beanstalkhps.gambanapp.views.dashboard.TourStartPoint
import java.io.Serializable

data class NewFeaturesTourFragmentArgs(
    val startPoint: TourStartPoint
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewFeaturesTourFragmentArgs {
            // Set before reading so that unparceling the stored value can load TourStartPoint
            // through this class's loader.
            bundle.classLoader = NewFeaturesTourFragmentArgs::class.java.classLoader
            val tmpStartPoint : TourStartPoint?
            if (bundle.containsKey("startPoint")) {
                // Enums are Serializable, so an enum TourStartPoint passes this check.
                if (Parcelable::class.java.isAssignableFrom(TourStartPoint::class.java) || Serializable::class.java.isAssignableFrom(TourStartPoint::class.java)) {
                    tmpStartPoint = bundle.get("startPoint") as TourStartPoint?
                    if (tmpStartPoint == null) {
                        throw IllegalArgumentException("Argument \"startPoint\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TourStartPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startPoint\" is missing and does not have an android:defaultValue")
            }
            return NewFeaturesTourFragmentArgs(tmpStartPoint)
        }
    }
}
