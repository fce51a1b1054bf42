/*
 * Carries the argument for the app-wide navigation action to the web view screen. The action id
 * comes from R, and arguments packs the single destinationType into a new Bundle under the key
 * "destinationType". Equality and hashing use only destinationType, so two directions to the same
 * destination compare equal.
 */
package app.di

import com.belnolia.beanstalkhps.gambanapp.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.domain.model.web.DestinationType
import java.io.Serializable

/**
 * Directions for the global action to the web view fragment, to be used with
 * [androidx.navigation.NavController.navigate].
 */
public class WebViewFragmentDirections : NavDirections {
  public override val actionId: Int = R.id.action_global_webViewFragment

  /**
   * The web view destination to open.
   */
  public val destinationType: DestinationType

  public constructor(destinationType: DestinationType) {
    this.destinationType = destinationType
  }

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check tests the declared class, not the value, so every instance takes the same
      // branch; Parcelable wins if DestinationType implements both.
      if (Parcelable::class.java.isAssignableFrom(DestinationType::class.java)) {
          result.putParcelable("destinationType", destinationType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DestinationType::class.java)) {
          result.putSerializable("destinationType", destinationType as Serializable)
      } else {
          throw UnsupportedOperationException(DestinationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    // Comparing runtime classes means an instance of a subclass never equals this type.
    if (other == null || other::class != this::class) {
      return false
    }
    val noWhenBranchMatched = when {
      destinationType != (other as WebViewFragmentDirections).destinationType -> false
      else -> true
    }
    return noWhenBranchMatched
  }

  public override fun hashCode(): Int {
    return destinationType.hashCode()
  }

  public override fun toString(): String {
    return "ActionGlobalWebViewFragment(destinationType=$destinationType)"
  }
}
