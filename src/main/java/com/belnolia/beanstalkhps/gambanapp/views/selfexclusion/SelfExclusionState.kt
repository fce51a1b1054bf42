/*
 * Self-exclusion screen state: the layer list, the chosen layer, and whether that choice went
 * stale.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

public data class SelfExclusionState(
  public val layers: List<SelfExclusionLayer> = emptyList(),
  public val selected: SelfExclusionLayer? = null,
  public val selectedIsInvalid: Boolean = false,
)
