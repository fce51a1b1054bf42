/*
 * Resets a gambling counter through ProfileFetcher and reports the result as one-shot events.
 * reset launches a coroutine in viewModelScope, maps success to ResetSuccess and each
 * ProfileErrorKind to an error event, and sends it on the channel the dialog collects. State is a
 * fixed Content wrapper, because neither source flow is kept in a reference or updated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feature.ProfileErrorKind
import app.feature.ProfileFetcher
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import uistate.UiState

@HiltViewModel
class ResetProgressViewModel @Inject constructor(
    val repository: ProfileFetcher,
) : BaseViewModel() {
    val events = EventChannel<ResetProgressEvent>(6)

    // Screen state combined with a loading flag, shared eagerly in the view model scope
    val state = combine(
        MutableStateFlow(ResetProgressState()),
        MutableStateFlow(false),
    ) { data, isLoading -> UiState.Content(data, isLoading) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Initial)

    /**
     * Each call launches its own coroutine with no guard, so repeated taps can run several resets
     * at once and send several events.
     */
    fun reset() {
        viewModelScope.launch {
            repository.resetGamblingCounter().onSuccess {
                events.send(ResetProgressEvent.ResetSuccess)
            }.onFailure {
                // This when has no else, so every ProfileErrorKind must be listed; adding a kind
                // breaks compilation here.
                events.send(when (it) {
                    ProfileErrorKind.Network -> ResetProgressEvent.ErrorNoInternet
                    ProfileErrorKind.Unknown -> ResetProgressEvent.ErrorGeneric
                })
            }
        }
    }
}
