/*
 * Turns credential and social-platform sign-ins into one stream of LoginEvent values. Email login
 * checks its fields locally, then runs LoginUseCase in a task on stateHolder. Social logins arrive
 * as callbacks, and each forwards its token to loginSocial, which runs SocialLoginUseCase. Both
 * paths map the result constant to an event and send it through postEvent on the events channel.
 * Each of the three failure callbacks logs the failure and posts that platform's error event.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login

import state.EventChannel
import app.account.LoginUseCase
import app.account.PaymentStatus
import app.account.SocialLoginUseCase
import app.account.SyncState
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialPlatformRequest
import logging.Logger2
import app.login.GoogleLoginCallback
import app.login.LoginCallback
import app.login.LoginData
import app.login.TwitterLoginCallback
import app.login.TwitterToken
import com.facebook.login.LoginResult
import state.StateHolder
import validation.isValidEmail

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val socialLoginUseCase: SocialLoginUseCase,
) : BaseViewModel(), LoginCallback, TwitterLoginCallback, GoogleLoginCallback {

    /**
     * Every outcome shown here, success or error, reaches the screen only as a LoginEvent sent on
     * this channel.
     */
    val events = EventChannel<LoginEvent>(6)
    private val stateHolder = StateHolder(viewModelScope, LoginState())
    val state = stateHolder.state

    /**
     * A true result posts nothing here; only a failure is logged and reported.
     */
    override fun onTwitterLoginResult(success: Boolean) {
        if (!success) {
            Logger2.log(message = "Twitter account login failed")
            postEvent(LoginEvent.ErrorTwitter)
        }
    }

    /**
     * Twitter is the only platform here that sends a token secret, and it passes the same event
     * for both error slots, so SYNCING and unmapped results look alike to the screen.
     */
    override fun onTwitterLogin(loginData: TwitterToken) {
        loginSocial(
            LoginSocialPlatformRequest.Twitter, loginData.token, loginData.tokenSecret,
            LoginEvent.ErrorTwitterLogin, LoginEvent.ErrorTwitterLogin
        )
    }

    override fun onGoogleLoginResult(success: Boolean) {
        if (!success) {
            Logger2.log(message = "Google account login failed")
            postEvent(LoginEvent.ErrorGoogle)
        }
    }

    /**
     * Google sends no secret, so null goes in that slot.
     */
    override fun onGoogleLogin(loginData: LoginData) {
        loginSocial(
            LoginSocialPlatformRequest.Google, loginData.token, null,
            LoginEvent.ErrorGoogleLogin, LoginEvent.ErrorGoogleLogin
        )
    }

    override fun onFacebookLoginResult(success: Boolean) {
        if (!success) {
            Logger2.log(message = "Facebook account login failed")
            postEvent(LoginEvent.ErrorFacebook)
        }
    }

    override fun onFacebookLogin(result: LoginResult) {
        // Facebook has no token secret, so null is passed.
        loginSocial(
            LoginSocialPlatformRequest.Facebook, result.accessToken.token, null,
            LoginEvent.ErrorFacebookLogin, LoginEvent.ErrorFacebookLogin
        )
    }

    /**
     * The blank check runs before the format check, so an empty field gives ErrorBlankField rather
     * than ErrorInvalidEmail. The email must have non-whitespace text, while the password only has
     * to be non-empty: a password of three spaces passes. For example, email " " gives
     * ErrorBlankField, and email "abc" with password "x" gives ErrorInvalidEmail if isValidEmail
     * rejects it.
     */
    fun login(email: String, password: String) {
        if (email.isBlank() || password.isEmpty()) {
            postEvent(LoginEvent.ErrorBlankField)
            return
        }
        if (!isValidEmail(email)) {
            postEvent(LoginEvent.ErrorInvalidEmail)
            return
        }
        // Attempt to log in
        stateHolder.launchTask {
            // This runs inside the launched task, so the call may suspend; the event is posted
            // only after it returns.
            val response = loginUseCase.login(email, password)
            // The use case answers with its own constants (see LoginUseCase): GRACE is success,
            // CANCELLED_PLAN no internet, the others the backend's errors; anything else is generic.
            val event = when (response) {
                // Any PaymentStatus value not listed falls to else and yields ErrorGeneric.
                PaymentStatus.GRACE -> LoginEvent.LoginSuccess
                PaymentStatus.PENDING_PAYMENT -> LoginEvent.ErrorBusinessUser
                PaymentStatus.PAID -> LoginEvent.ErrorCannotAuthenticate
                PaymentStatus.TRIAL -> LoginEvent.ErrorInvalidEmail
                PaymentStatus.EXPIRED_PLAN -> LoginEvent.ErrorMissingCredentials
                PaymentStatus.CANCELLED_PLAN -> LoginEvent.ErrorNoInternet
                else -> LoginEvent.ErrorGeneric
            }
            postEvent(event)
        }
    }

    /**
     * cannotAuthenticateEvent answers SYNCING and genericErrorEvent answers every unlisted state.
     * Each shown caller passes the same event for both, which keeps the error platform-specific.
     */
    private fun loginSocial(
        request: LoginSocialPlatformRequest,
        token: String,
        secret: String?,
        cannotAuthenticateEvent: LoginEvent,
        genericErrorEvent: LoginEvent,
    ) {
        stateHolder.launchTask {
            val response = socialLoginUseCase.login(request, token, secret)
            // SocialLoginUseCase's constants: ABORTED is success, PAUSED_SYNC no internet.
            val event = when (response) {
                SyncState.ABORTED -> LoginEvent.LoginSuccess
                SyncState.IDLE -> LoginEvent.ErrorBusinessUser
                SyncState.QUEUED -> LoginEvent.ErrorMissingCredentials
                SyncState.PAUSED_SYNC -> LoginEvent.ErrorNoInternet
                // SYNC_FAILED becomes ErrorInvalidPlatform, an event that only the social path
                // produces.
                SyncState.SYNC_FAILED -> LoginEvent.ErrorInvalidPlatform
                SyncState.SYNCING -> cannotAuthenticateEvent
                else -> genericErrorEvent
            }
            postEvent(event)
        }
    }

    /**
     * It is public, so code outside this class can also put events on the same channel.
     */
    fun postEvent(event: LoginEvent) {
        events.send(event)
    }
}
