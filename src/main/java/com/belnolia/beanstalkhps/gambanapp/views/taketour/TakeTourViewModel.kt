package com.belnolia.beanstalkhps.gambanapp.views.taketour

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feature.FeatureStatusFetcher
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import uistate.UiState
import uistate.toUiState

@HiltViewModel
class TakeTourViewModel @Inject constructor(
    val completionUseCase: FeatureStatusFetcher,
) : BaseViewModel() {

    // One-off events delivered to the screen
    val eventChannel = EventChannel<TakeTourEvent>(6)

    /**
     * Eagerly starts collecting when the view model is created, so uiState holds UiState.Initial
     * until the combined value is produced.
     */
    val uiState = combine(
        MutableStateFlow(TakeTourState()),
        MutableStateFlow(false),
        ::toUiState,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Initial)

    /**
     * The event is sent only after completeTour returns; if that call throws, the event is never
     * sent.
     */
    fun setTourAsCompletedAndNewEvent(event: TakeTourEvent) {
        viewModelScope.launch {
            completionUseCase.completeTour()
            eventChannel.send(event)
        }
    }
}
