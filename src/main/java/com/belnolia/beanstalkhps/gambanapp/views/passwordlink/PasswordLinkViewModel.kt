package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

import state.EventChannel
import androidx.lifecycle.viewModelScope
import app.feature.UiEventEmitter
import app.feature.FeatureSession
import app.password.PasswordResetUseCase
import app.password.PasswordResetError
import state.StateHolder
import base.BaseViewModel
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends a new reset link for the given email; on success, publishes a countdown of the cooldown
 * into state.
 */
class PasswordLinkViewModel(
    private val repository: PasswordResetUseCase,
    private val durationProvider: FeatureSession,
    private val countdownUseCase: UiEventEmitter,
) : BaseViewModel() {

    /**
     * Starts at zero seconds with resend disabled, so nothing offers a resend before the first
     * countdown has run.
     */
    private val stateHolder = StateHolder(viewModelScope, PasswordLinkState(passwordResetEnabled = false, secondsLeftForPasswordReset = 0))
    val stateFlow = stateHolder.state
    val events = EventChannel<PasswordLinkEvent>(6)

    private var countdownJob: Job? = null

    fun resend(emailArgument: String) {
        stateHolder.launchTask {
            repository.requestPasswordReset(emailArgument).onSuccess {
                // after a successful request handle the cooldown for new requests
                startTimer()
            }.onFailure {
                // A when used as a value must be exhaustive, so every PasswordResetError case
                // needs an event here.
                val event = when (it) {
                    PasswordResetError.Generic -> PasswordLinkEvent.ErrorGeneric
                    PasswordResetError.NoInternet -> PasswordLinkEvent.ErrorNoInternet
                }

                events.send(event)
            }
        }
    }

    /**
     * Counts down the cooldown left before another link may be requested (the session's mode 0
     * gives the seconds); resend is enabled once it reaches 0.
     */
    fun startTimer() {
        stateHolder.launchTask {
            val suspensionTime = durationProvider.run() as Int
            countdownJob?.cancel()
            countdownJob = viewModelScope.launch {
                countdownUseCase.countdown(suspensionTime).collect {
                    // Each tick replaces the whole state; resend is enabled only on the tick whose
                    // value is 0.
                    stateHolder.setState(PasswordLinkState(passwordResetEnabled = it == 0, secondsLeftForPasswordReset = it))
                }
            }
        }
    }
}
