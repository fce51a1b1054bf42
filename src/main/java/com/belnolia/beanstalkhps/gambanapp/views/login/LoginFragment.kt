/*
 * Runs the login screen. Once the view exists, it gives each button and the forgotten-password
 * link a LoginClickListener. From creation onward, it listens to LoginViewModel's events. Each
 * event becomes an error message, a no-internet or generic error helper call, or, on success,
 * navigation to loading. The view model's state is observed, but nothing is rendered from it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.login.GoogleLoginHelper
import app.login.LoginManager
import app.login.TwitterLoginHelper
import message.MessageType
import extensions.observeEvents
import extensions.observe
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    @Inject
    lateinit var analytics: LoginManager

    @Inject
    lateinit var navigator: TwitterLoginHelper

    @Inject
    lateinit var viewModelFactory: GoogleLoginHelper

    internal val binding by FragmentViewBindingProperty(FragmentLoginBinding::class.java)

    internal val viewModel: LoginViewModel by viewModels()

    /**
     * Subscribing in onCreate rather than onViewCreated makes the subscriptions once per fragment
     * instance, not each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This screen does not render state changes
        observe(viewModel.state) {
        }

        observeEvents(viewModel.events.flow, ::onLoginEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each clickable view gets its own LoginClickListener holding this fragment and a distinct
        // integer from 0 to 5. That integer is the only thing the listener is given to tell the
        // views apart.
        binding.btnSocialFacebook.setOnClickListener(LoginClickListener(this, 1))
        binding.btnSocialGoogle.setOnClickListener(LoginClickListener(this, 2))
        binding.btnSocialTwitter.setOnClickListener(LoginClickListener(this, 3))
        binding.tvForgottenPassword.setOnClickListener(LoginClickListener(this, 4))
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 0))
        binding.btnBack.setOnClickListener(LoginClickListener(this, 5))
    }

    /**
     * Maps each login event to exactly one reaction. Most show an error message from a string
     * resource, and only LoginSuccess calls navigateToLoading.
     */
    private fun onLoginEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.ErrorBlankField -> messenger().show(MessageType.Error, R.string.exception_empty_mandatory_field)
            LoginEvent.ErrorInvalidEmail -> messenger().show(MessageType.Error, R.string.exception_invalid_email_address)
            LoginEvent.ErrorGoogleLogin -> messenger().show(MessageType.Error, R.string.exception_google_sign_in_error)
            LoginEvent.ErrorFacebookLogin -> messenger().show(MessageType.Error, R.string.exception_facebook_sign_in_error)
            LoginEvent.ErrorTwitterLogin -> messenger().show(MessageType.Error, R.string.exception_tumblr_sign_in_error)
            LoginEvent.ErrorGoogle -> messenger().show(MessageType.Error, R.string.exception_google_api_error)
            LoginEvent.ErrorFacebook -> messenger().show(MessageType.Error, R.string.exception_facebook_api_error)
            LoginEvent.ErrorTwitter -> messenger().show(MessageType.Error, R.string.exception_tumblr_api_error)
            LoginEvent.ErrorBusinessUser -> messenger().show(MessageType.Error, R.string.exception_business_user_not_allowed)
            // Missing credentials show the same text as a blank field, so the user sees no
            // difference between the two.
            LoginEvent.ErrorMissingCredentials -> messenger().show(MessageType.Error, R.string.exception_empty_mandatory_field)
            LoginEvent.ErrorInvalidPlatform -> messenger().show(MessageType.Error, R.string.exception_invalid_platform)
            LoginEvent.ErrorCannotAuthenticate -> messenger().show(MessageType.Error, R.string.exception_cannot_authenticate)
            // No-internet and generic errors go to dedicated helpers instead of a string resource
            // passed to the messenger.
            LoginEvent.ErrorNoInternet -> showNoInternetError()

            LoginEvent.ErrorGeneric -> showGenericError()
            // Unauthorized reuses the text shown for ErrorCannotAuthenticate.
            LoginEvent.Unauthorized -> messenger().show(MessageType.Error, R.string.exception_cannot_authenticate)
            LoginEvent.LoginSuccess -> {
                navigateToLoading()
            }
        }
    }
}
