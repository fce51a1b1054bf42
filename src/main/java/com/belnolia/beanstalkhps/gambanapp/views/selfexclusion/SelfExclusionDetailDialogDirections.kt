/*
 * Describes navigation from the self-exclusion detail dialog to the links support destination,
 * carrying an optional SearchConfig as its single argument.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.SearchConfig
import java.io.Serializable

class SelfExclusionDetailDialogDirections private constructor() {
  data class ToLinksSupportFragmentAndPop(
    val config: SearchConfig? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.to_linksSupportFragment_and_pop

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form is chosen by SearchConfig's class, not by the value, so a null config
        // is still stored under "config". If the class is neither kind, the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(SearchConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable?)
        }
        return result
      }
  }

  companion object
}
