package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.content.Intent
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

/**
 * SelfExclusionDetailViewModel sends only NoInternet and Generic. The other events carry what is
 * needed to open a dialog, a browser or Links Support.
 */
sealed interface SelfExclusionEvent {
  /**
   * The layer dialog should be launched with the given [layer].
   */
  data class LaunchDialog(val layer: SelfExclusionLayer) : SelfExclusionEvent

  /**
   * The given [intent] should be launched on receiving this event.
   */
  data class LaunchBrowser(val intent: Intent) : SelfExclusionEvent

  /**
   * The given [tags] should be launched in Links Support.
   */
  data class LaunchLinksSupport(val tags: List<String>) : SelfExclusionEvent

  /**
   * An error message should be displayed as no internet connection is available.
   */
  data object NoInternet : SelfExclusionEvent

  /**
   * An error message should be displayed as an unknown error occurred.
   */
  data object Generic : SelfExclusionEvent
}
