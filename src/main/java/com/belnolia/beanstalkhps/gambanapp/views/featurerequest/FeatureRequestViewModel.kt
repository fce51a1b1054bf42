/*
 * Sends a feature request through the repository and reports the outcome only as one-off events;
 * the state holder starts from a default FeatureRequestState and nothing here changes it.
 * requestFeature launches a coroutine in viewModelScope, waits for the repository's Result, and
 * turns Ok into a success event and each repository error into the matching error event on the
 * channel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import dagger.hilt.android.lifecycle.HiltViewModel
import state.EventChannel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.FeatureRequestError
import repository.FeatureRequestRepository
import state.StateHolder

@HiltViewModel
class FeatureRequestViewModel
    @Inject
    constructor(private val repository: FeatureRequestRepository) : BaseViewModel() {
        val stateHolder = StateHolder(viewModelScope, FeatureRequestState())
        val state: StateFlow<FeatureRequestState> = stateHolder.state

        // Emitter for one-off UI events
        val events = EventChannel<FeatureRequestEvent>(6)

        fun requestFeature(feature: String) {
            // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
            // cleared, and each call starts its own independent request.
            viewModelScope.launch {
                when (val result = repository.sendFeatureRequest(feature)) {
                    is Ok -> {
                        events.send(FeatureRequestEvent.FeatureRequestSuccess)
                    }
                    is Err -> {
                        val error =
                            when (result.error) {
                                // This when has no else branch, so it must cover every
                                // FeatureRequestError case, and a new case needs its own mapping
                                // here.
                                FeatureRequestError.Generic -> FeatureRequestEvent.ErrorGeneric
                                FeatureRequestError.NoInternet -> FeatureRequestEvent.ErrorNoInternet
                            }

                        events.send(error)
                    }
                }
            }
        }
    }
