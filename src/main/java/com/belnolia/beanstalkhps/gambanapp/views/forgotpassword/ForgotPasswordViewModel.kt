/*
 * Requests a password reset for an e-mail address and then runs a cooldown before another request
 * is allowed. On success it sends a navigation event carrying the address and starts the timer; on
 * failure it maps the error to one of two error events. The timer asks countdownTimer for the
 * seconds left, then collects countdownFlows' countdown from that value. Each tick rewrites the
 * whole state through updateTimer. State starts at zero seconds with reset disabled.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

import androidx.lifecycle.viewModelScope
import app.password.PasswordResetError
import app.password.PasswordResetUseCase
import base.BaseViewModel
import app.feature.FeatureSession
import app.feature.UiEventEmitter
import state.StateHolder
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import state.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val authRepository: PasswordResetUseCase,
    private val countdownTimer: FeatureSession,
    private val countdownFlows: UiEventEmitter,
) : BaseViewModel() {
    val events = EventChannel<ForgotPasswordEvent>(6)

    private val sm = StateHolder(viewModelScope, ForgotPasswordState(secondsLeftForPasswordReset = 0, passwordResetEnabled = false))
    val stateFlow = sm.state

    /** Whether the entered email is valid; set by the screen on each edit. */
    var resetRequested = false

    /**
     * Kept so that a second start cancels the running countdown, leaving only one collector to
     * write state.
     */
    private var countdownJob: Job? = null

    /**
     * The navigation event is sent before the cooldown starts, so the link screen opens whether or
     * not the timer is running yet.
     */
    fun sendPasswordResetEmail(emailAddress: String) = sm.launchTask {
        val result = authRepository.requestPasswordReset(emailAddress = emailAddress)
        result.onSuccess {
            events.send(ForgotPasswordEvent.NavPasswordLink(email = emailAddress))
            startTimer()
        }
        // Each PasswordResetError maps to its own event: Generic to ErrorGeneric, and NoInternet
        // to ErrorNoInternet.
        result.onFailure {
            events.send(
                when (it) {
                    PasswordResetError.Generic -> ForgotPasswordEvent.ErrorGeneric
                    PasswordResetError.NoInternet -> ForgotPasswordEvent.ErrorNoInternet
                },
            )
        }
    }

    fun startTimer() = sm.launchTask {
        // The session in its cooldown mode answers the whole seconds left of the wait.
        val secondsRemaining = countdownTimer.run() as Int
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            countdownFlows.countdown(secondsRemaining)
                .collect { updateTimer(secondsRemaining = it) }
        }
    }

    fun updateTimer(secondsRemaining: Int?) {
        // Null keeps the stored seconds, so only the enabled flag is worked out again. For
        // example, with 0 seconds stored and resetRequested true, updateTimer(null) enables reset;
        // with 5 stored it stays disabled.
        val initial = secondsRemaining ?: sm.value.secondsLeftForPasswordReset
        // Enabled only for a valid email once the countdown is over: zero seconds alone is not enough.
        val enabled = resetRequested && initial == 0
        sm.setState(ForgotPasswordState(secondsLeftForPasswordReset = initial, passwordResetEnabled = enabled))
    }
}
