/*
 * Closed set of nine navigation bar states, all singleton objects with no data, so a `when` over
 * them can be exhaustive without an else branch.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

sealed interface NavBarState {
    object Visible: NavBarState
    object LinksAndResources: NavBarState
    object Dashboard: NavBarState
    object VisibleOnDashboard: NavBarState
    object Hidden: NavBarState
    object SelfExclusionLayers: NavBarState
    object MyProgress: NavBarState
    object Perks: NavBarState
    object Badges: NavBarState
}
