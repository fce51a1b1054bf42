/*
 * Main screen state: toolbar, navigation bar, and whether the no-internet banner shows.
 */
package app.main

import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarState

data class MainState(
    val toolbarState: ToolbarState,
    val navBarState: NavBarState,
    val showNoInternetBanner: Boolean
)
