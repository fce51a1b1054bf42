/*
 * Immutable screen state: the perks to show, plus counts of selected filters and active sortings.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import com.belnolia.beanstalkhps.domain.model.feature.Perk

data class PerksState(
    val resources: List<Perk> = emptyList(),
    val filterCount: Int = 0,
    val sortCount: Int = 0
)
