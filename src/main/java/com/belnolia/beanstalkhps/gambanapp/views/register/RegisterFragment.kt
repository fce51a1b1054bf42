/*
 * Hosts the registration choice screen: manual sign-up, log in, or sign-up through Google,
 * Facebook or Twitter. Each social button passes the activity and the view model to a provider
 * helper. The view model implements the provider callbacks, turns their outcome into RegisterEvent
 * values on its event bus, and onRegisterEvent here navigates or shows an error message in
 * response. The plain buttons navigate directly through RegisterFragmentDirections.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentRegisterBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import app.login.GoogleLoginHelper
import app.login.LoginManager
import app.login.TwitterLoginHelper
import message.MessageType

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {
  private val binding by FragmentViewBindingProperty(FragmentRegisterBinding::class.java)

  @Inject lateinit var googleLogin: GoogleLoginHelper
  @Inject lateinit var facebookLogin: LoginManager
  @Inject lateinit var twitterLogin: TwitterLoginHelper

  private val viewModel: RegisterViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // RegisterState has no fields to render
    observe(viewModel.uiState) { }
    // Collection is registered in onCreate, so it is set up once per fragment instance and not
    // again when only the view is recreated.
    observeEvents(viewModel.eventBus.flow, ::onRegisterEvent)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnRegisterManually.setOnClickListener {
      navigate(RegisterFragmentDirections.toFirstStepFragment(), null)
    }
    binding.btnSocialGoogle.setOnClickListener {
      // The view model is handed over as the callback object because it implements the Google,
      // Facebook and Twitter callback interfaces.
      googleLogin.startSignIn(requireActivity(), viewModel)
    }
    binding.btnSocialFacebook.setOnClickListener {
      facebookLogin.logIn(requireActivity(), viewModel)
    }
    binding.btnSocialTwitter.setOnClickListener {
      twitterLogin.authorize(requireActivity(), viewModel)
    }
    binding.btnLogin.setOnClickListener {
      navigate(RegisterFragmentDirections.toLoginFragment(), null)
    }
  }

  private fun onRegisterEvent(event: RegisterEvent) {
    // Social navigation forwards the collected provider data to the social register screen, and
    // each error maps to that provider's OAuth error string.
    when (event) {
      is RegisterEvent.NavSocialRegister -> navigate(
        RegisterFragmentDirections.toRegisterSocialFragment(event.param),
        null
      )
      RegisterEvent.ErrorGoogle -> messenger().show(MessageType.Error, R.string.errorRequestOAuthGoogle)
      RegisterEvent.ErrorFacebook -> messenger().show(MessageType.Error, R.string.errorRequestOAuthFacebook)
      RegisterEvent.ErrorTwitter -> messenger().show(MessageType.Error, R.string.errorRequestOAuthTwitter)
    }
  }
}
