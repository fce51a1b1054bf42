/*
 * Navigation directions out of the self-exclusion screen. Each nested class pairs a fixed action
 * id with a bundle that carries its one argument. Equality and hashing depend only on that
 * argument, so two directions with equal arguments compare equal. The arguments getter decides at
 * runtime, by checking the argument's class, whether to store it as Parcelable or Serializable.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.SearchConfig
import java.io.Serializable

class SelfExclusionFragmentDirections private constructor() {
  class ToLinksSupportFragment(
    public val config: SearchConfig? = null,
  ) : NavDirections {
    public override val actionId: Int get() = R.id.to_linksSupportFragment

    public override val arguments: Bundle get() {
      val result = Bundle()
      // The check tests SearchConfig's class, not the value, so a null config is still written
      // under "config" as a null entry. If SearchConfig implements neither interface, the bundle
      // comes back empty and no error is raised.
      if (Parcelable::class.java.isAssignableFrom(SearchConfig::class.java)) {
        result.putParcelable("config", this.config as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SearchConfig::class.java)) {
        result.putSerializable("config", this.config as Serializable?)
      }
      return result
    }

    /**
     * A null config hashes to 0, which keeps hashing consistent with equals, since equals treats
     * two null configs as equal.
     */
    public override fun hashCode(): Int = config?.hashCode() ?: 0

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToLinksSupportFragment) return false
      if (this.config != other.config) return false
      return true
    }

    public override fun toString(): String = "ToLinksSupportFragment(config=${this.config})"
  }

  public class ToSelfExclusionDetailDialog(
    public val layer: SelfExclusionLayer,
  ) : NavDirections {
    public override val actionId: Int get() = R.id.to_selfExclusionDetailDialog

    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SelfExclusionLayer::class.java)) {
        result.putParcelable("layer", this.layer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelfExclusionLayer::class.java)) {
        result.putSerializable("layer", this.layer as Serializable)
      } else {
        // Unlike the optional config above, the required layer has no silent fallback. Because the
        // test is on the class, every read of arguments throws if SelfExclusionLayer implements
        // neither interface.
        throw UnsupportedOperationException("${SelfExclusionLayer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun hashCode(): Int = layer.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ToSelfExclusionDetailDialog) return false
      if (this.layer != other.layer) return false
      return true
    }

    public override fun toString(): String = "ToSelfExclusionDetailDialog(layer=${this.layer})"
  }

  companion object
}
