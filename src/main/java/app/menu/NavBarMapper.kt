package app.menu

import kotlinx.coroutines.flow.Flow
import messaging.notification.RuntimeRepository
import navstate.NavigationState

/**
 * Gives the toolbar and nav bar state of each destination the main screen navigates to.
 */
class NavBarMapper(private val runtimeRepository: RuntimeRepository) {
    /**
     * Follows the current destination that the main activity publishes into the runtime state.
     */
    val flow: Flow<GetScaffoldStateResult>
        get() = (runtimeRepository as NavigationState).currentDestination.mapToScaffoldState(runtimeRepository)
}
