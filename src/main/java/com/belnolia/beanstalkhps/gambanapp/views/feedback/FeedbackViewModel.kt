/*
 * Tracks whether feedback can be submitted and sends feedback through the repository, reporting
 * outcomes as one-off events. updateCanSubmit replaces the whole state on each text change, and
 * state exposes the holder's flow for the fragment to observe. submitFeedback launches in
 * viewModelScope, waits for the repository's Result, and turns Ok into a success event and each
 * repository error into the matching error event.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import dagger.hilt.android.lifecycle.HiltViewModel
import state.EventChannel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.FeedbackError
import repository.FeedbackRepository
import state.StateHolder

@HiltViewModel
class FeedbackViewModel
    @Inject
    constructor(private val repository: FeedbackRepository) : BaseViewModel() {
        private val stateFlow = StateHolder(viewModelScope, FeedbackState())
        val state: StateFlow<FeedbackState> = stateFlow.state

        // Emitter for one-off UI events
        val events = EventChannel<FeedbackEvent>(6)

        fun updateCanSubmit(feedback: String) {
            // isBlank is true for empty or whitespace-only text, so "" and "  " give canSubmit
            // false while " hi " gives true.
            stateFlow.setState(FeedbackState(!feedback.isBlank()))
        }

        fun submitFeedback(feedback: String) {
            viewModelScope.launch {
                when (val result = repository.sendFeedback(feedback)) {
                    is Ok -> {
                        events.send(FeedbackEvent.FeedbackSubmissionSuccess)
                    }

                    is Err -> {
                        val error =
                            when (result.error) {
                                // This when has no else branch, so it must cover every
                                // FeedbackError case.
                                FeedbackError.Generic -> FeedbackEvent.ErrorGeneric
                                FeedbackError.NoInternet -> FeedbackEvent.ErrorNoInternet
                            }

                        events.send(error)
                    }
                }
            }
        }
    }
