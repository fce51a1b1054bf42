/*
 * Carries this screen's one navigation argument, an optional search config, and rebuilds it from a
 * Bundle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

public data class LinksSupportFragmentArgs(
  public val config: SearchConfig? = null,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LinksSupportFragmentArgs {
      // Sets the class loader first so that Parcelable values of app classes can be read from the
      // bundle.
      bundle.setClassLoader(LinksSupportFragmentArgs::class.java.classLoader)
      val config : SearchConfig?
      if (bundle.containsKey("config")) {
        // Runtime check that SearchConfig can be stored in a Bundle; if it cannot, fromBundle
        // throws instead of returning.
        if (Parcelable::class.java.isAssignableFrom(SearchConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchConfig::class.java)) {
          config = bundle.get("config") as SearchConfig?
        } else {
          throw UnsupportedOperationException(SearchConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key gives null, the same as the constructor default.
        config = null
      }
      return LinksSupportFragmentArgs(config)
    }
  }
}
