package app.menu

import app.protection.IntentRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.domain.model.navigation.MenuState
import com.belnolia.beanstalkhps.domain.model.navigation.SelectableMenuItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import messaging.notification.FeatureRepository
import messaging.notification.RuntimeRepository

/**
 * Maps domain MenuState to MenuUiState.
 */
class MenuStateMapper @Inject constructor(
    internal val featureRepository: FeatureRepository,
    internal val runtimeRepository: RuntimeRepository,
    private val intentFactory: IntentRepositoryImpl,
    internal val navigationCallbacks: MenuStateProvider
) {

    /**
     * The menu for the last known state first, then a new menu on each user details change.
     */
    val flow: Flow<MenuUiState> = channelFlow {
        MenuStateFlowCollector(owner = this@MenuStateMapper)(scope = this)
    }

    /**
     * Builds the menu entries for the given menu state.
     *
     * Each entry is marked as selected when it equals the menu item currently held by the runtime
     * repository. A manage subscription entry is only added for logged-in users with a
     * subscriptions URL.
     *
     * @param menuState The authentication/onboarding state used to determine which menu items to render.
     * @return The menu items with selection flags, together with whether the legal footer shows
     * (only while the user is logged out).
     */
    internal fun buildMenu(menuState: MenuState): MenuUiState {
        // Read once per build, so every entry is compared against the same current item.
        val currentMenuViewItem = runtimeRepository.selectedMenuItem.value

        // The when has no else branch, so every MenuState must be handled here before this
        // compiles.
        val items = when (menuState) {
            MenuState.LoggedOut -> listOf(
                MenuItem.Login,
                MenuItem.CreateAccount,
                MenuItem.TechnicalSupport
            )

            // Until the missing step is done only support is offered, with no logout entry.
            MenuState.LoggedInButStepMissing -> listOf(
                MenuItem.TechnicalSupport
            )

            // Without a license the user can still log out, unlike the step-missing state.
            MenuState.LoggedInButNoLicense -> listOf(
                MenuItem.TechnicalSupport,
                MenuItem.Logout,
            )

            is MenuState.LoggedIn -> {
                // A null URL gives null, which listOfNotNull drops, so the entry is left out
                // entirely.
                val manageSubsItem = menuState.manageSubscriptionsUrl?.let { url ->
                    MenuItem.ManageSubscription(
                        intentFactory.createViewIntent(url)
                    )
                }

                val accessibilityItem = MenuItem.Location(menuState.country)

                // This order is the display order; the manage entry appears after MyDevices only
                // when present.
                listOfNotNull(
                    MenuItem.Account,
                    MenuItem.Profile,
                    MenuItem.MyDevices,
                    manageSubsItem,
                    MenuItem.TechnicalSupport,
                    MenuItem.Troubleshooting,
                    MenuItem.Report,
                    MenuItem.RequestFeature,
                    MenuItem.FeedbackReview,
                    MenuItem.TakeTour,
                    accessibilityItem
                )
            }
        }

        return MenuUiState(
            menuItems = items.map {
                SelectableMenuItem(
                    item = it,
                    selected = it == currentMenuViewItem
                )
            },
            showLegalFooter = menuState == MenuState.LoggedOut
        )
    }

}
