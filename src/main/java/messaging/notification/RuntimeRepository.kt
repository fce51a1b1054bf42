package messaging.notification

import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.domain.model.navigation.MenuState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory state of the running app (not persisted): sign-in, menu and nav-bar state.
 */
interface RuntimeRepository {
    /** Plain copy of [loggedInFlow] for readers that poll. */
    var isLoggedIn: Boolean
    val loggedInFlow: MutableStateFlow<Boolean>
    var menuState: MenuState
    val selectedMenuItem: MutableStateFlow<MenuItem?>

    /** Whether the dashboard shows the bottom navigation bar. */
    var isNavBarVisibleOnDashboard: Boolean
}
