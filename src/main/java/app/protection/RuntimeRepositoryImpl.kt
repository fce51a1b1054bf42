package app.protection

import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.domain.model.navigation.MenuState
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.notification.RuntimeRepository
import navstate.NavigationState

/**
 * The running app's state, kept in memory only (one instance for the whole app): whether a user is
 * signed in, the menu state, the nav-bar visibility and the destination the main screen shows. A
 * new process starts signed out on the loading screen; start-up and sign-in fill it in.
 */
class RuntimeRepositoryImpl : RuntimeRepository, NavigationState {
    @Volatile
    override var isLoggedIn: Boolean = false
    override val loggedInFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @Volatile
    override var menuState: MenuState = MenuState.LoggedOut
    override val selectedMenuItem: MutableStateFlow<MenuItem?> = MutableStateFlow(null)

    @Volatile
    override var isNavBarVisibleOnDashboard: Boolean = false

    override val currentDestination: MutableStateFlow<AppDestination> =
        MutableStateFlow(AppDestination.LoadingFragment)
}
