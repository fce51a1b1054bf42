/*
 * Provides the dashboard's screen state, a paged list of dashboard entries and a bounded event
 * channel to the view. The paged list loads lazily through the pager, and `loadDashboard` marks
 * the session as logged in and finishes setup. It does both steps in one coroutine so they run in
 * a fixed order.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import androidx.lifecycle.map
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry
import base.BaseViewModel
import app.protection.IntentRepositoryImpl
import app.protection.RuntimeRepositoryImpl
import app.altelio.SharedDelegate
import state.EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.paging.BackendPagingSourceFactory
import messaging.notification.FeatureRepository
import messaging.notification.RuntimeRepository
import state.InitialState

class DashboardViewModel constructor(
  private val featureRepository: FeatureRepository,
  internal val intentFactory: IntentRepositoryImpl,
  private val runtimeRepository: RuntimeRepository,
  backendPagingSourceFactory: BackendPagingSourceFactory,
  private val exceptionLogger: SharedDelegate
) : BaseViewModel() {
  val events = EventChannel<DashboardEvent>(6)

  // Screen state combined with a loading flag, started eagerly in the view model scope.
  val uiState: StateFlow<Any> = combine(
    MutableStateFlow(DashboardState()),
    MutableStateFlow(false)
  ) { state, _ -> state }.stateIn(viewModelScope, SharingStarted.Eagerly, InitialState)

  /**
   * Pages hold 20 items, and every loaded item is cast to `DashboardEntry`, so a source that
   * yields another type fails with ClassCastException when the page is mapped. `cachedIn` keeps
   * loaded pages in `viewModelScope`, so observers that resubscribe get them again without a
   * reload.
   */
  val pagedItems = Pager(
    config = PagingConfig(pageSize = 20),
    pagingSourceFactory = backendPagingSourceFactory
  ).liveData.map { page -> page.map { it as DashboardEntry } }.cachedIn(viewModelScope)

  fun loadDashboard() {
    viewModelScope.launch {
      (runtimeRepository as RuntimeRepositoryImpl).apply {
        isLoggedIn = true
        isNavBarVisibleOnDashboard = true
        loggedInFlow.update { true }
      }

      // This runs only after the logged-in flags and flow above are set, in the same coroutine
      // tied to `viewModelScope`.
      featureRepository.upgradeFromLegacy(false)
      exceptionLogger.setupRepository.setPerformingSetup(false)
    }
  }
}
