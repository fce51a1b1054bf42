/*
 * Reads the screen's navigation arguments from a Bundle. fromBundle needs a non-null
 * destinationType entry and throws IllegalArgumentException when the key is missing or holds null.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belnolia.beanstalkhps.domain.model.web.DestinationType
import java.io.Serializable

data class WebViewFragmentArgs(
    val destinationType: DestinationType,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Set before reading so that a parcelable or serializable DestinationType can be
            // rebuilt with this app's classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("destinationType")) {
                throw IllegalArgumentException("Required argument \"destinationType\" is missing and does not have an android:defaultValue")
            }
            // Fails with UnsupportedOperationException unless DestinationType implements
            // Parcelable or Serializable.
            if (!Parcelable::class.java.isAssignableFrom(DestinationType::class.java) &&
                !Serializable::class.java.isAssignableFrom(DestinationType::class.java)
            ) {
                throw UnsupportedOperationException("${DestinationType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return WebViewFragmentArgs(
                destinationType = bundle.get("destinationType") as DestinationType? ?: throw IllegalArgumentException("Argument \"destinationType\" is marked as non-null but was passed a null value."),
            )
        }
    }
}
