/*
 * Holds the toolbar and nav bar state that mapToScaffoldState builds per destination.
 */
package app.menu

import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarState

/**
 * From mapToScaffoldState, navBarState is already resolved to Visible or Hidden, never
 * VisibleOnDashboard.
 */
data class GetScaffoldStateResult(
    val toolbarState: ToolbarState,
    val navBarState: NavBarState,
)
