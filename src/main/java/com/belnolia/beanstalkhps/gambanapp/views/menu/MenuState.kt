/*
 * Snapshot of the menu screen; it starts with no items and the legal footer visible.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

import com.belnolia.beanstalkhps.domain.model.navigation.SelectableMenuItem

data class MenuState(
    val items: List<SelectableMenuItem> = emptyList(),
    val showLegalFooter: Boolean = true
)
