// Kinds 1 to 4 and 6 of LambdaDispatcher, moved out of it: nothing builds these kinds (see
// build-excludes.txt).
package app.dispatch

import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.navigation.ActionOnlyNavDirections
import app.deeplink.DeeplinkEvent
import app.deeplink.DeeplinkResult
import app.di.DashboardDirections
import app.di.LinksSupportDirections
import app.di.PerksDirections
import app.feature.BadgeList
import app.feature.LinksAndResourcesLink
import app.feature.NotificationDashboardLink
import app.feature.NotificationDeepLinkMapper
import app.feature.NotificationDeepLinkParseError
import app.feature.NotificationPostLink
import app.feature.PerksLink
import app.feature.SelfExclusionLink
import app.feature.UnsupportedDirectionsLink
import app.main.MainScreenEvent
import app.main.MainState
import app.main.MainUiEvent
import app.main.NotificationReceived
import app.main.Tour
import app.util.Rect2
import app.util.boundToParent
import app.util.gone
import app.util.logError
import app.util.visible
import app.util.visibleIf
import com.belnolia.beanstalkhps.design.components.bottomnavigation.BelnoliaBottomNavigationView
import com.belnolia.beanstalkhps.design.components.layout.Toolbar
import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarIconState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarState
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.deeplink.DeeplinkActivity
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.notification.NotificationDialog

internal class LambdaDispatcherRoles(val receiver: Any?, val kind: Int) {
    fun invoke(p1: Any?): Any? = when (kind) {
            // DeeplinkActivity
            1 -> {
                deeplinkActivityShowDeeplinkEvent(p1 as DeeplinkEvent)
            }
            // MainState
            2 -> mainActivityUpdateMainState(p1 as MainState)
            // MainUiEvent
            3 -> mainActivityHandleMainUiEvent(p1 as MainUiEvent)
            // Throwable
            4 -> coroutineOnError(p1 as Throwable)
            // Negated, so this returns true when guided setup is not empty.
            6 -> !additionalSetupCoordinatorIsAdditionalSetupEmpty()
        else -> null
    }

    /**
     * Only Success and WrongApp show an alert. Any other event is ignored.
     */
    private fun deeplinkActivityShowDeeplinkEvent(e: DeeplinkEvent) {
        val receiver = this.receiver as DeeplinkActivity
        if (e == DeeplinkResult.Success) {
            receiver.showAlert(R.string.deeplink_success_title, R.string.deeplink_success_text)
            return;
        }
        if (e == DeeplinkResult.WrongApp) {
            receiver.showAlert(R.string.deeplink_wrong_app_title, R.string.deeplink_wrong_app_text)
            return;
        }
    }
    
    private fun mainActivityHandleMainUiEvent(o: MainUiEvent) {
        val receiver = this.receiver as MainActivity
        when {
            o == MainScreenEvent.OpenProtection -> receiver.navController().navigate(ActionOnlyNavDirections(R.id.nav_protection))
            o == MainScreenEvent.TourFinished -> {
                val tour = receiver.binding.tour
                tour.gone()
                receiver.setTourMode(false)
            }
            // Step ordinals 0 to 6 index the title, body and anchor tables below. All three must
            // be kept in the same order, and a new step needs an entry in each or it throws
            // NoWhenBranchMatchedException.
            o is Tour -> {
                val hasPreviousStep = receiver.viewModel.tourGuide?.neighbourStep(false) != null
                val tour = receiver.binding.tour
                val step = o.step
                val tourBinding = tour.binding
                tourBinding.tvTitle.text = tour.resources.getString(
                    when (step.ordinal) {
                        0 -> 2132017920
                        1 -> 2132017914
                        2 -> 2132017924
                        3 -> 2132017912
                        4 -> 2132017916
                        5 -> 2132017918
                        6 -> 2132017922
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                tourBinding.tvBody.text = tour.resources.getString(
                    when (step.ordinal) {
                        0 -> 2132017919
                        1 -> 2132017913
                        2 -> 2132017923
                        3 -> 2132017911
                        4 -> 2132017915
                        5 -> 2132017917
                        6 -> 2132017921
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                val btnBack = tourBinding.btnBack
                if (hasPreviousStep) {
                    btnBack.visible()
                } else {
                    // INVISIBLE rather than gone, so the button keeps its space and the other tour
                    // controls do not move between steps.
                    btnBack.visibility = View.INVISIBLE
                }

                // Step 0 highlights the toolbar menu icon. Steps 1 to 6 highlight navigation items
                // 0 to 5.
                val anchors: Pair<FrameLayout, View> = when (step.ordinal) {
                    0 -> {
                        val toolbar = receiver.binding.toolbar
                        toolbar to toolbar.menuIcon
                    }
                    1 -> receiver.binding.navigation to receiver.navigationItemView(0)
                    2 -> receiver.binding.navigation to receiver.navigationItemView(1)
                    3 -> receiver.binding.navigation to receiver.navigationItemView(2)
                    4 -> receiver.binding.navigation to receiver.navigationItemView(3)
                    5 -> receiver.binding.navigation to receiver.navigationItemView(4)
                    6 -> receiver.binding.navigation to receiver.navigationItemView(5)
                    else -> throw NoWhenBranchMatchedException()
                }
                val (maskedView, otherView) = anchors
                val maskedViewLocation = maskedView.boundToParent(receiver.binding.root)
                val otherViewLocation = otherView.boundToParent(receiver.binding.root)

                val highlightedTour = receiver.binding.tour
                val maskedBounds = Rect2(maskedViewLocation.left, maskedViewLocation.top, maskedViewLocation.right, maskedViewLocation.bottom)
                val otherBounds = Rect2(otherViewLocation.left, otherViewLocation.top, otherViewLocation.right, otherViewLocation.bottom)
                val root = receiver.binding.root
                highlightedTour.requestLayout()
                highlightedTour.invalidate()
                // Bounds are measured now, but the highlight is drawn only once, just before the
                // next draw, after the requested layout pass.
                OneShotPreDrawListener.add(highlightedTour) { highlightedTour.highlight(maskedBounds, otherBounds, root) }

                // Starts from the full root area and trims it below. For example, a 2000 px root
                // with a 150 px toolbar gives top 150, so the dim view is placed at y 150.
                val real = Rect()
                receiver.binding.root.getDrawingRect(real)

                // keep the dimmed area clear of the toolbar or the bottom navigation
                when (maskedView) {
                    is Toolbar -> real.top += receiver.binding.toolbar.boundToParent(receiver.binding.root).height()
                    is BelnoliaBottomNavigationView -> real.bottom -= receiver.binding.navigation.boundToParent(receiver.binding.root).height()
                }

                val real2 = Rect2(real.left, real.top, real.right, real.bottom)

                val dimParams = FrameLayout.LayoutParams(real2.width, real2.height)
                val dimBinding = receiver.binding.tour.binding
                dimBinding.ivDim.layoutParams = dimParams
                dimBinding.ivDim.y = real.top.toFloat()
                receiver.setTourMode(true)
                receiver.binding.tour.visible()
            }
            o == MainScreenEvent.NavigateUp -> receiver.navController().navigateUp()
            o == MainScreenEvent.OpenPreferences -> receiver.navController().navigate(ActionOnlyNavDirections(R.id.nav_preferences))
            o == MainScreenEvent.OpenSelfExclusion -> receiver.navController().navigate(ActionOnlyNavDirections(R.id.nav_self_exclusion))
            o is NotificationReceived -> {
                val (data, shouldShowMessage) = o.notification
                if (shouldShowMessage) {
                    NotificationDialog()
                        .also { it.notificationData = data }
                        .show(receiver.supportFragmentManager, "NotificationDialog")
                } else {
                    val mapper = NotificationDeepLinkMapper(data)
                    when (val link = mapper.parse()) {
                        is NotificationDashboardLink -> {
                            receiver.navController().navigate(DashboardDirections.actionToDashboard(3, false))
                        }
                        BadgeList -> {
                            receiver.navController().navigate(ActionOnlyNavDirections(2131361878))
                        }
                        is NotificationPostLink -> {
                            receiver.navController().navigate(ActionOnlyNavDirections(2131361881))
                        }
                        LinksAndResourcesLink -> {
                            receiver.navController().navigate(LinksSupportDirections())
                        }
                        is PerksLink -> {
                            receiver.navController().navigate(PerksDirections())
                        }
                        is SelfExclusionLink -> {
                            receiver.navController().navigate(ActionOnlyNavDirections(2131361859))
                        }
                        is UnsupportedDirectionsLink -> {
                            logError("Navigating from MainActivity failed due to unknown notification deep link directions: ${link.directions}")
                        }
                        NotificationDeepLinkParseError -> {
                            logError("Navigating from MainActivity failed due to notification deep link parsing error.")
                        }
                        else -> {}
                    }
                }

            }
        }
    }
    
    private fun mainActivityUpdateMainState(p: MainState) {
        val receiver = this.receiver as MainActivity
        val toolbar = receiver.binding.toolbar
        val (menu, notif) = when (p.toolbarState) {
            ToolbarState.Menu -> {
                toolbar.visible()
                ToolbarIconState.VisibleActive to ToolbarIconState.Hidden
            }
            ToolbarState.Hidden -> {
                toolbar.gone()
                ToolbarIconState.Hidden to ToolbarIconState.Hidden
            }
            ToolbarState.Visible -> {
                toolbar.visible()
                ToolbarIconState.VisibleIdle to ToolbarIconState.Hidden
            }
            ToolbarState.Notifications -> {
                toolbar.visible()
                ToolbarIconState.VisibleIdle to ToolbarIconState.VisibleActive
            }
        }

        toolbar.menuIconState = menu
        toolbar.notificationsIconState = notif
        toolbar.updateIcons()

        val navigation = receiver.binding.navigation
        val (visible, menuItem) = when (p.navBarState) {
            NavBarState.VisibleOnDashboard -> {
                // This state is not expected here. It is logged, and the bar is hidden.
                logError("This NavBarState should be filtered before reaching the UI")
                false to null
            }
            NavBarState.Hidden -> {
                false to null
            }
            NavBarState.Visible -> {
                true to null
            }
            NavBarState.Dashboard -> {
                // If the lookup yields null, no navigation item ends up checked.
                true to MainActivity.destinationIds[NavBarState.Dashboard]
            }
            NavBarState.MyProgress -> {
                true to MainActivity.destinationIds[NavBarState.MyProgress]
            }
            NavBarState.Badges -> {
                true to MainActivity.destinationIds[NavBarState.Badges]
            }
            NavBarState.LinksAndResources -> {
                true to MainActivity.destinationIds[NavBarState.LinksAndResources]
            }
            NavBarState.SelfExclusionLayers -> {
                true to MainActivity.destinationIds[NavBarState.SelfExclusionLayers]
            }
            NavBarState.Perks -> {
                true to MainActivity.destinationIds[NavBarState.Perks]
            }
        }

        navigation.visibleIf(visible)

        val navPredicate: (MenuItem) -> Boolean =
            if (menuItem != null) { item: MenuItem -> item.itemId == menuItem } else { _: MenuItem -> false }

        val viewNav = navigation
        // With exclusive checking on, setChecked checks the item and unchecks the rest of its
        // group whatever the argument. It is switched off so every item can be unchecked when no
        // destination matches. It is restored afterwards so user taps still select a single item.
        viewNav.menu.children.filterIsInstance<MenuItemImpl>().forEach {
            it.isExclusiveCheckable = false
            it.isChecked = navPredicate(it)
            it.isExclusiveCheckable = true
        }

        val banner = receiver.binding.bannerNoInternet
        banner.visibleIf(p.showNoInternetBanner)
    }
    
    private fun coroutineOnError(t: Throwable) {
        val receiver = this.receiver as p7.i0
        receiver.j(t)
    }
    
    private fun additionalSetupCoordinatorIsAdditionalSetupEmpty(): Boolean {
        return (this.receiver as AdditionalSetupCoordinator).let {
            (it.protectionRepository as DeviceProtectionRepository).isAllaRixEmpty()
        }
    }
    
}
