package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

import base.BaseViewModel
import effect.EffectChannel
import flow.ReadOnlyState
import store.StateStore
import store.ViewModelScopes

class SetupCompleteViewModel : BaseViewModel() {
    val effectChannel = EffectChannel()

    val stateStore = StateStore(
        ViewModelScopes.scopeOf(this),
        SetupCompleteState(false),
    )

    val stateFlow: ReadOnlyState = stateStore.state

    /**
     * Held outside stateStore, so it is not part of stateFlow; it starts as Unselected.
     */
    var selectedResult: SelectedResult = SelectedResult.Unselected

    enum class SelectedResult {
        Unselected,
        AllBlocked,
        SomeBlocked,
        NoneBlocked
    }
}
