/*
 * Holds the verify-email screen's state, the seconds left before a resend and whether the resend
 * button is enabled, and sends one-off events to the screen. Checking, resending and watching the
 * verification status each run as a coroutine. A successful resend starts a cooldown countdown,
 * and each tick of it rewrites the state. The starting state is zero seconds with the button
 * disabled, so resend stays off until a countdown reaches zero.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import app.cache.LayoutAdapter
import app.feature.FeatureSession
import app.feature.UiEventEmitter
import email.ResendEmailUseCase
import email.ResendError
import state.EventChannel
import kotlinx.coroutines.launch
import session.EmailSession
import state.StateHolder
import verification.VerificationStatusSource

class VerifyEmailViewModel(
    private val emailSession: EmailSession,
    private val emailVerificationChecker: LayoutAdapter,
    private val resendEmailUseCase: ResendEmailUseCase,
    private val cooldownSource: FeatureSession,
    private val verificationStatusSource: VerificationStatusSource,
    private val countdownSource: UiEventEmitter,
) : BaseViewModel() {

    private val _state = StateHolder(
        viewModelScope,
        VerifyEmailState(
            secondsLeftToAllowResend = 0,
            resendEmailButtonEnabled = false
        )
    )
    val state = _state.state

    // One-off events for the screen
    val events = EventChannel<VerifyEmailEvent>(6)

    // Counts the resend cooldown down; resending is enabled again once it reaches zero
    fun startTimer() {
        viewModelScope.launch {
            val waitTimer = cooldownSource.run() as Int

            countdownSource
                .countdown(waitTimer)
                .collect { value ->
                    _state.setState(
                        VerifyEmailState(
                            secondsLeftToAllowResend = value,
                            resendEmailButtonEnabled = value == 0
                        )
                    )
                }
        }
    }

    fun verifyEmailContinuously() {
        viewModelScope.launch {
            verificationStatusSource.verificationStatusFlow()
                .collect {
                    // Only true values send EmailVerified and false is ignored, so every true
                    // emission sends the event again.
                    if (it) {
                        events.send(VerifyEmailEvent.EmailVerified)
                    }
                }
        }
    }

    fun verifyEmail() {
        _state.launchTask {
            // An unverified result becomes a dialog event, not an error. This runs through the
            // state holder's launchTask, not viewModelScope directly.
            if (emailVerificationChecker()) {
                events.send(VerifyEmailEvent.EmailVerified)
            } else {
                events.send(VerifyEmailEvent.EmailNotVerifiedDialog)
            }
        }
    }

    fun resendVerificationEmail() {
        viewModelScope.launch {
            val resendEmailResult = resendEmailUseCase()

            // On success the screen is told first, then a new cooldown starts, which keeps resend
            // disabled until it counts down to zero.
            if (resendEmailResult is Ok) {
                events.send(VerifyEmailEvent.EmailSent)
                startTimer()
            }

            if (resendEmailResult is Err) {
                events.send(
                    when (resendEmailResult.error) {
                        ResendError.Generic -> VerifyEmailEvent.ErrorGeneric
                        ResendError.NoInternet -> VerifyEmailEvent.ErrorNoInternet
                    }
                )
            }
        }
    }

}
