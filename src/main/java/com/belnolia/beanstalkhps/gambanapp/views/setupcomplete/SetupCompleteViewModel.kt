/*
 * Keeps the setup-complete screen's state in a StateHolder and exposes it as a StateFlow. Beside
 * that state it holds an EventChannel of SetupCompleteEvent and a plain selected-result field.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import state.EventChannel
import kotlinx.coroutines.flow.StateFlow
import state.StateHolder

class SetupCompleteViewModel : BaseViewModel() {
    val events = EventChannel<SetupCompleteEvent>(6)

    /**
     * Starts from SetupCompleteState(false), with viewModelScope handed over as its scope.
     */
    val stateStore = StateHolder(
        viewModelScope,
        SetupCompleteState(false),
    )

    /**
     * Same flow as stateStore.state, typed as StateFlow.
     */
    val state: StateFlow<SetupCompleteState> = stateStore.state

    /**
     * Held outside stateStore, so it is not part of state; it starts as Unselected.
     */
    var selectedResult: SelectedResult = SelectedResult.Unselected

    enum class SelectedResult {
        Unselected,
        AllBlocked,
        SomeBlocked,
        NoneBlocked
    }
}
