package navstate

import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory navigation state of the main screen: the main activity publishes the destination it
 * shows and the menu item that destination belongs to; the scaffold and the menu follow them.
 */
interface NavigationState {
    val currentDestination: MutableStateFlow<AppDestination>
    val selectedMenuItem: MutableStateFlow<MenuItem?>
}
