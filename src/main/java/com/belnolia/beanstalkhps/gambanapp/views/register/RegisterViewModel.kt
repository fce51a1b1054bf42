/*
 * Acts as the Google, Facebook and Twitter sign-in callback and turns each outcome into
 * RegisterEvent values for the fragment. Login data callbacks pass token and profile fields to
 * postSocialRegister, which wraps them in a RegisterSocialViewModelParam and sends a navigation
 * event. The separate result callbacks only send a provider error when success is false. The UI
 * state only switches between Loading and an empty RegisterState.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register

import state.EventChannel
import androidx.lifecycle.viewModelScope
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialCredentialsPlatformRequest
import com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialViewModelParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.login.GoogleLoginCallback
import app.login.LoginCallback
import app.login.LoginData
import app.login.TwitterLoginCallback
import app.login.TwitterToken
import base.BaseViewModel
import com.facebook.login.LoginResult
import ui.Loading

class RegisterViewModel : BaseViewModel(), LoginCallback, TwitterLoginCallback, GoogleLoginCallback {
  // Carries RegisterEvent values to the fragment
  val eventBus = EventChannel<RegisterEvent>(6)

  /**
   * The loading flag is a fresh flow that nothing else holds, so it stays false. uiState starts at
   * Loading and, once the eager collection runs, holds the RegisterState instance.
   */
  val uiState: StateFlow<Any> = combine(
    MutableStateFlow(RegisterState()),
    MutableStateFlow(false)
  ) { state, isLoading -> if (isLoading) Loading else state }
    .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

  /**
   * Emit [RegisterEvent.NavSocialRegister] with passed params for next register flow.
   * @param request platform of that request
   */
  private fun postSocialRegister(
    request: RegisterSocialCredentialsPlatformRequest,
    authToken: String,
    authSecret: String? = null,
    firstName: String?,
    lastName: String?,
    email: String? = null
  ) {
    eventBus.send(
      RegisterEvent.NavSocialRegister(
        RegisterSocialViewModelParam(request, authToken, authSecret, firstName, lastName, email)
      )
    )
  }

  override fun onTwitterLogin(data: TwitterToken) {
    // Twitter supplies a token and a token secret but no profile, so both names are null and email
    // takes its null default.
    postSocialRegister(
      RegisterSocialCredentialsPlatformRequest.Twitter,
      data.token,
      data.tokenSecret,
      null,
      null
    )
  }

  /**
   * A true result does nothing here, because navigation on success comes only from onTwitterLogin.
   */
  override fun onTwitterLoginResult(success: Boolean) {
    if (!success) {
      eventBus.send(RegisterEvent.ErrorTwitter)
    }
  }

  override fun onFacebookLoginResult(success: Boolean) {
    if (!success) {
      eventBus.send(RegisterEvent.ErrorFacebook)
    }
  }

  /**
   * Facebook passes no secret; name and email come from the OpenID claims of the result, when it
   * carries them.
   */
  override fun onFacebookLogin(result: LoginResult) {
    // If the authentication token is missing, claims is null, and all three profile fields become
    // null.
    val claims = result.authenticationToken?.claims
    postSocialRegister(
      RegisterSocialCredentialsPlatformRequest.Facebook,
      result.accessToken.token,
      firstName = claims?.givenName,
      lastName = claims?.familyName,
      email = claims?.email
    )
  }

  override fun onGoogleLoginResult(success: Boolean) {
    if (!success) {
      eventBus.send(RegisterEvent.ErrorGoogle)
    }
  }

  override fun onGoogleLogin(data: LoginData) {
    postSocialRegister(
      RegisterSocialCredentialsPlatformRequest.Google,
      data.token,
      firstName = data.firstName,
      lastName = data.lastName,
      email = data.email
    )
  }
}
