/*
 * Maps each of six navigation bar states to the id of its nav button, building a new map on every
 * call.
 */
package app.main

import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.gambanapp.R

internal object NavBarItemsProvider : () -> Map<NavBarState, Int> {
    /**
     * A state not listed here has no entry, so a lookup for it returns null.
     */
    override fun invoke(): Map<NavBarState, Int> =
        mapOf(
            NavBarState.Dashboard to R.id.navButton_dashboard,
            NavBarState.MyProgress to R.id.navButton_myprogress,
            NavBarState.Badges to R.id.navButton_badges,
            NavBarState.SelfExclusionLayers to R.id.navButton_layers,
            NavBarState.LinksAndResources to R.id.navButton_linksAndResources,
            NavBarState.Perks to R.id.navButton_perks
        )
}
