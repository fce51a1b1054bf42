package com.belnolia.beanstalkhps.gambanapp.ui.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cache.NotificationParams
import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarState
import app.data.db.BlockedAppDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import app.main.MainState
import main.NoTour
import app.main.Tour
import app.menu.NavBarMapper
import menu.NavigationMenu
import app.net.CallDispatcher
import messaging.notification.NetworkRepository
import messaging.notification.RuntimeRepository
import notification.Step
import app.protection.NotificationQueue
import toolbar.ToolbarClickListener

/**
 * Main-screen ViewModel; also acts as the toolbar click listener for AppDestination items.
 */
class MainViewModel(
    val context: Context,
    val settings: NavBarMapper,
    val dataStore: NavigationMenu,
    val runtimeRepository: RuntimeRepository,
    val networkRepository: NetworkRepository,
    val notificationsRepository: NotificationQueue,
    val sessionManager: NotificationParams
) : BaseViewModel(), ToolbarClickListener<AppDestination> {

    val stateChannel = io.sentry.internal.debugmeta.c(6)

    val stateHolder = CallDispatcher(
        viewModelScope,
        MainState(ToolbarState.Hidden, NavBarState.Hidden, false)
    )

    val uiState = stateHolder.state as StateFlow<MainState>
    /**
     * While this is null, updateSelection returns without emitting anything.
     */
    var navigationState: BlockedAppDao? = null

    // Both jobs start out completed, so nothing counts as running yet
    var primaryScope: Job = Job().apply { complete() }
    var secondaryScope: Job = Job().apply { complete() }

    override fun updateSelection(itemSelected: Boolean) {
        val position = navigationState ?: return
        // Selected: the current step. Not selected: the first step in the list. A null step, or an
        // empty list, emits NoTour.
        val tourStep = if (itemSelected) {
            position.currentStep as Step?
        } else {
            // firstOrNull yields null on an empty list, so no exception is thrown and NoTour is
            // sent.
            val firstTour = (position.steps as List<*>).firstOrNull()
            firstTour as Step?
        }
        stateChannel.g(if (tourStep != null) Tour(tourStep) else NoTour)
    }

    companion object {
        /**
         * These are the first six entries of allDestinations, in the same order.
         */
        val primaryDestinations = listOf(
            AppDestination.DashboardFragment,
            AppDestination.ProgressFragment,
            AppDestination.BadgesFragment,
            AppDestination.SelfExclusionFragment,
            AppDestination.LinksSupportFragment,
            AppDestination.PerksFragment
        )

        /**
         * Begins with the six primaryDestinations, followed by the profile, report and feedback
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
