/*
 * Detail screen state: the shown layer and whether it has become invalid.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

internal data class SelfExclusionDetailState(
  val layer: SelfExclusionLayer? = null,
  val layerIsInvalid: Boolean = false,
)
