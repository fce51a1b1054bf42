package com.belnolia.beanstalkhps.gambanapp.views.newupdate

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.feature.VanillaVersionChecker
import app.net.CallDispatcher
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewUpdateViewModel @Inject constructor(
    private val repository: VanillaVersionChecker
) : BaseViewModel() {

    val stateHolder = CallDispatcher(viewModelScope, NewUpdateState())
    val stateFlow = stateHolder.stateFlow

    /**
     * The version check starts once, when the model is created, not each time the state is
     * collected.
     */
    init {
        stateHolder.run {
            doRemoteCall {
                repository.checkVanillaVersion()
                    .onSuccess {
                        // The whole state is replaced, so any other field would reset to its
                        // default.
                        updateValue(NewUpdateState(it.versionName))
                    }
                    .onFailure {
                        // An error leaves the state unchanged
                    }
            }
        }
    }
}
