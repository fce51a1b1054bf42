/*
 * Diffing rules for self-exclusion layer lists: items match by id, and a matched item is rebound
 * only when its name or completed flag changes.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import androidx.recyclerview.widget.DiffUtil
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

public class SelfExclusionLayerDiff : DiffUtil.ItemCallback<SelfExclusionLayer>() {
  public override
      fun areContentsTheSame(oldItem: SelfExclusionLayer, newItem: SelfExclusionLayer): Boolean =
      oldItem.name == newItem.name && oldItem.completed == newItem.completed

  public override fun areItemsTheSame(oldItem: SelfExclusionLayer, newItem: SelfExclusionLayer):
      Boolean = oldItem.id == newItem.id
}
