/*
 * Snapshot for the badges screen: badge list plus earned and total counts, defaulting empty.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import com.belnolia.beanstalkhps.domain.model.feature.Badge

data class BadgesState(
    val badges: List<Badge> = emptyList(),
    val earned: Int = 0,
    val total: Int = 0
)
