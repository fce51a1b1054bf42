package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

import androidx.lifecycle.viewModelScope
import app.auth.AuthError
import app.auth.AuthRepository
import app.base.BaseViewModel
import app.feature.CountdownFlows
import app.feature.CountdownTimer
import app.flow.StateFlowHolder
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
    private val countdownTimer: CountdownTimer,
    private val countdownFlows: CountdownFlows,
) : BaseViewModel() {
    /**
     * Events are sent from resetPassword only: one navigation on success, or one error.
     */
    val events = c(6)

    /**
     * Starts at zero seconds and not done, so the screen shows no finished timer before any
     * request.
     */
    private val sm = StateFlowHolder(viewModelScope, ForgotPasswordState(secondsLeftForPasswordReset = 0, isPasswordLinkTimerDone = false))
    val state = sm.stateFlow

    var wasPasswordRequestMade = false

    fun resetPassword(emailAddress: String) = sm.launchTask {
        val result = authRepository.requestPasswordReset(emailAddress = emailAddress)
        result.onSuccess {
            events.g(ForgotPasswordEvent.NavPasswordLink(emailAddress = emailAddress))
            startTimer()
        }
        result.onFailure {
            events.g(
                when (it) {
                    AuthError.Generic -> ForgotPasswordEvent.ErrorGeneric
                    AuthError.NoInternet -> ForgotPasswordEvent.ErrorNoInternet
                },
            )
        }
    }

    private fun startTimer() = sm.launchTask {
        val secondsRemaining = countdownTimer.start()
        // Collection runs in its own viewModelScope coroutine and stops when the view model is
        // cleared.
        viewModelScope.launch {
            countdownFlows.countdown(secondsRemaining)
                .collect { updateTimer(secondsRemaining = it) }
        }
    }

    fun updateTimer(secondsRemaining: Int?) {
        // A null tick keeps the current seconds.
        val initial = secondsRemaining ?: sm.mutableState.value.secondsLeftForPasswordReset
        // Done only once a request was made: zero seconds alone is not enough.
        val done = wasPasswordRequestMade && initial == 0
        sm.setState(ForgotPasswordState(secondsLeftForPasswordReset = initial, isPasswordLinkTimerDone = done))
    }
}
