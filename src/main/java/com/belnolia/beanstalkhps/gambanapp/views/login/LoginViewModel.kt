package com.belnolia.beanstalkhps.gambanapp.views.login

import account.LoginResult
import app.account.LoginUseCase
import account.SocialLoginResult
import app.account.SocialLoginUseCase
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialPlatformRequest
import logging.Logger2
import app.login.GoogleLoginCallback
import app.login.LoginCallback
import app.login.LoginData
import app.login.TwitterLoginCallback
import app.login.TwitterToken
import state.StateHolder
import validation.EmailValidator

/**
 * Turns email and social sign-in outcomes into LoginEvent values. It implements the login
 * callbacks so that it can itself be handed to each provider.
 */
class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val socialLoginUseCase: SocialLoginUseCase,
) : BaseViewModel(), LoginCallback, TwitterLoginCallback, GoogleLoginCallback {

    val events = io.sentry.internal.debugmeta.c<LoginEvent>(6)
    private val stateHolder = StateHolder(viewModelScope, LoginState())
    val state = stateHolder.state

    /**
     * Only failure is reported here. A successful result posts nothing, and sign-in goes on in
     * onTwitterLogin.
     */
    override fun onTwitterLoginResult(success: Boolean) {
        if (!success) {
            Logger2.log(message = "Twitter account login failed")
            postEvent(LoginEvent.ErrorTwitter)
        }
    }

    override fun onTwitterLogin(loginData: TwitterToken) {
        // Twitter sends a token secret. Both its cannot-authenticate and generic failures map to
        // ErrorTwitterLogin.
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

    override fun onGoogleLogin(loginData: LoginData) {
        // Google has no token secret, so null is passed.
        loginSocial(
            LoginSocialPlatformRequest.Google, loginData.token, null,
            LoginEvent.ErrorGoogleLogin, LoginEvent.ErrorGoogleLogin
        )
    }

    fun login(email: String, password: String) {
        // Email uses isBlank, so whitespace-only input counts as empty. Password uses isEmpty, so
        // a whitespace password is still sent. This check runs first, so empty input never reaches
        // the email format check.
        if (email.isBlank() || password.isEmpty()) {
            postEvent(LoginEvent.ErrorBlankField)
            return
        }
        if (!EmailValidator.isValidEmail(email)) {
            postEvent(LoginEvent.ErrorInvalidEmail)
            return
        }
        // Attempt to log in
        stateHolder.launchTask {
            val response = loginUseCase.login(email, password)
            // This when is used as a value and has no else branch, so any new LoginResult must be
            // mapped here before the code compiles.
            val event = when (response) {
                LoginResult.Success -> LoginEvent.LoginSuccess
                LoginResult.BusinessUser -> LoginEvent.ErrorBusinessUser
                LoginResult.CannotAuthenticate -> LoginEvent.ErrorCannotAuthenticate
                LoginResult.Generic -> LoginEvent.ErrorGeneric
                LoginResult.InvalidEmail -> LoginEvent.ErrorInvalidEmail
                LoginResult.MissingCredentials -> LoginEvent.ErrorMissingCredentials
                LoginResult.NoInternet -> LoginEvent.ErrorNoInternet
            }
            postEvent(event)
        }
    }

    /**
     * Each caller picks the events for the cannot-authenticate and generic failures. The other
     * outcomes post the same event for every platform.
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
            val event = when (response) {
                SocialLoginResult.Success -> LoginEvent.LoginSuccess
                SocialLoginResult.BusinessUser -> LoginEvent.ErrorBusinessUser
                SocialLoginResult.Generic -> genericErrorEvent
                SocialLoginResult.MissingCredentials -> LoginEvent.ErrorMissingCredentials
                SocialLoginResult.NoInternet -> LoginEvent.ErrorNoInternet
                SocialLoginResult.InvalidPlatform -> LoginEvent.ErrorInvalidPlatform
                SocialLoginResult.CannotAuthenticate -> cannotAuthenticateEvent
            }
            postEvent(event)
        }
    }

    /**
     * Every outcome, success included, leaves through this method.
     */
    fun postEvent(event: LoginEvent) {
        events.g(event)
    }
}
