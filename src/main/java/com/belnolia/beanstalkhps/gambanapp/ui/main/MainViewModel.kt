/*
 * Keeps the main screen's UI state and sends its one-off actions. The state lives in a StateHolder
 * that starts with the toolbar and nav bar hidden, and it is exposed unchanged as uiState. Toolbar
 * clicks read the current uiState value to pick the event they send through eventChannel.
 * updateSelection needs tourGuide to be set first and otherwise sends nothing. The companion holds
 * the six primary destinations and a longer list that begins with the same six.
 */
package com.belnolia.beanstalkhps.gambanapp.ui.main

import state.EventChannel
import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cache.NotificationParams
import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarState
import app.menu.GetScaffoldStateResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.main.MainState
import app.main.MainAction
import app.main.MainScreenEvent
import app.main.NoTour
import app.main.TourGuide
import app.main.Tour
import app.menu.NavBarMapper
import app.menu.NavBarStateSource
import state.StateHolder
import messaging.notification.NetworkRepository
import messaging.notification.RuntimeRepository
import app.protection.NotificationQueue
import toolbar.ToolbarClickListener

class MainViewModel internal constructor(
    val context: Context,
    val settings: NavBarMapper,
    val dataStore: NavBarStateSource,
    val runtimeRepository: RuntimeRepository,
    val networkRepository: NetworkRepository,
    internal val notificationsRepository: NotificationQueue,
    val tourStepsState: NotificationParams
) : BaseViewModel(), ToolbarClickListener {

    /**
     * Toolbar clicks and tour updates go out through this channel as one-off actions, separate
     * from uiState.
     */
    val eventChannel = EventChannel<MainAction>(6)

    /**
     * Starts with the toolbar and nav bar hidden and the third field false.
     */
    val stateHolder = StateHolder(
        viewModelScope,
        MainState(ToolbarState.Hidden, NavBarState.Hidden, false)
    )

    val uiState: StateFlow<MainState> = stateHolder.state
    /**
     * Stays null until assigned from outside; while it is null, updateSelection returns at once
     * without sending anything.
     */
    var tourGuide: TourGuide? = null

    // Both jobs start out completed, so nothing counts as running yet
    var primaryScope: Job = Job().apply { complete() }
    var secondaryScope: Job = Job().apply { complete() }

    /** Toolbar and nav-bar state of each destination the user reaches. */
    fun getScaffoldState(): Flow<GetScaffoldStateResult> = settings.flow

    /** The menu icon opens the menu, or closes it while the menu shows (icon active). */
    override fun onToolbarMenuClicked() {
        // Example: with toolbarState Menu the tap sends NavigateUp; with Hidden or any other state
        // it sends OpenPreferences.
        eventChannel.send(if (uiState.value.toolbarState == ToolbarState.Menu) MainScreenEvent.NavigateUp else MainScreenEvent.OpenPreferences)
    }

    /** The notifications icon shows only on the notifications screen (active); a tap leaves it. */
    override fun onToolbarNotificationsClicked() {
        eventChannel.send(MainScreenEvent.NavigateUp)
    }

    /**
     * Sends the step to show: the guide's current step when an item is selected, otherwise its
     * first destination. A null step becomes NoTour.
     */
    fun updateSelection(itemSelected: Boolean) {
        val position = tourGuide ?: return
        val tourStep = if (itemSelected) {
            position.current
        } else {
            // firstOrNull yields null for an empty list, so an empty guide sends NoTour instead of
            // throwing.
            position.destinations.firstOrNull()
        }
        eventChannel.send(if (tourStep != null) Tour(tourStep) else NoTour)
    }

    companion object {
        val primaryDestinations = listOf(
            AppDestination.DashboardFragment,
            AppDestination.ProgressFragment,
            AppDestination.BadgesFragment,
            AppDestination.SelfExclusionFragment,
            AppDestination.LinksSupportFragment,
            AppDestination.PerksFragment
        )

        /**
         * Repeats the six entries of primaryDestinations in the same order, then adds six more
         * screens.
         */
        val allDestinations = listOf(
            AppDestination.DashboardFragment,
            AppDestination.ProgressFragment,
            AppDestination.BadgesFragment,
            AppDestination.SelfExclusionFragment,
            AppDestination.LinksSupportFragment,
            AppDestination.PerksFragment,
            AppDestination.ProfileFragment,
            AppDestination.ReportFragment,
            AppDestination.ReportAppFragment,
            AppDestination.ReportSiteFragment,
            AppDestination.FeatureRequestFragment,
            AppDestination.FeedbackFragment
        )
    }
}
