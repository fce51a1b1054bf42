/*
 * Runs one version check when the view model is created and publishes the result as NewUpdateState
 * through a StateHolder bound to viewModelScope. The fragment observes stateFlow, and only a
 * successful check replaces the empty initial state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.feature.VanillaVersionChecker
import state.StateHolder
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewUpdateViewModel @Inject constructor(
    private val repository: VanillaVersionChecker
) : BaseViewModel() {

    val stateHolder = StateHolder(viewModelScope, NewUpdateState())
    val stateFlow = stateHolder.state

    init {
        stateHolder.run {
            launchTask {
                repository.checkVanillaVersion()
                    .onSuccess {
                        // This builds a new state instead of copying the old one, so any field
                        // added to NewUpdateState later would be reset to its default here.
                        setState(NewUpdateState(it.versionName))
                    }
                    .onFailure {
                        // An error leaves the state unchanged
                    }
            }
        }
    }
}
