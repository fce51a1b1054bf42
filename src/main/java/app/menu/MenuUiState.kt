package app.menu

import com.belnolia.beanstalkhps.domain.model.navigation.SelectableMenuItem

/**
 * The menu entries to show, in display order, and whether the legal footer shows under them (only
 * while the user is logged out).
 */
data class MenuUiState(
    val menuItems: List<SelectableMenuItem>,
    val showLegalFooter: Boolean,
)
