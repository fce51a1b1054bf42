/*
 * Holds the one required navigation argument, a SelfExclusionLayer, and rebuilds it from a Bundle.
 * fromBundle throws IllegalArgumentException for a missing key or a null value. It throws
 * UnsupportedOperationException when the layer type is neither Parcelable nor Serializable.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import java.io.Serializable

data class SelfExclusionDetailDialogArgs(
    val layer: SelfExclusionLayer
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfExclusionDetailDialogArgs {
            // Sets the class loader so the bundle can unmarshal the layer class from this app's
            // classes.
            bundle.classLoader = SelfExclusionDetailDialogArgs::class.java.classLoader
            val __layer: SelfExclusionLayer?
            if (bundle.containsKey("layer")) {
                // The check runs at runtime on the class objects, so an unsupported type fails
                // here even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(SelfExclusionLayer::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelfExclusionLayer::class.java)
                ) {
                    // The value is cast as nullable so that a stored null reaches the explicit
                    // check below instead of failing in the cast.
                    __layer = bundle.get("layer") as SelfExclusionLayer?
                    if (__layer == null) {
                        throw IllegalArgumentException("Argument \"layer\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SelfExclusionLayer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"layer\" is missing and does not have an android:defaultValue")
            }
            // __layer is non-null here, because every other path has already thrown.
            return SelfExclusionDetailDialogArgs(__layer)
        }

    }
}
