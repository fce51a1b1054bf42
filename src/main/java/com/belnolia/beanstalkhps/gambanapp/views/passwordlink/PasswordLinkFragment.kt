/*
 * Screen shown after a password link was sent, where the user can resend it once a countdown
 * allows, go back to login, or choose another email. In onCreate it subscribes to the view model's
 * state and its one-shot event stream, then starts the timer. Click handlers are wired in
 * onViewCreated. Each state update toggles the resend button and refreshes the countdown text.
 * Each event maps to either a generic error or a no-connection error display.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentPasswordLinkBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents

@AndroidEntryPoint
class PasswordLinkFragment : Hilt_PasswordLinkFragment() {

    private val binding by FragmentViewBindingProperty(FragmentPasswordLinkBinding::class.java)

    internal val viewModel by viewModels<PasswordLinkViewModel>()
    /**
     * Supplies the email that resend sends, so this screen must be reached with that argument.
     */
    internal val args by navArgs<PasswordLinkFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.stateFlow, ::onPasswordLinkState)
        observeEvents(viewModel.events.flow, ::onPasswordLinkEvent)
        viewModel.startTimer()
    }

    private fun onPasswordLinkState(state: PasswordLinkState) {
        binding.btnResend.isEnabled = state.passwordResetEnabled
        // The remaining seconds come from the same state that enables the button.
        binding.tvResend.showCountdown(state.secondsLeftForPasswordReset, R.string.you_may_resend_password_link_in)
    }

    private fun onPasswordLinkEvent(event: PasswordLinkEvent) {
        when (event) {
            PasswordLinkEvent.ErrorGeneric -> showGenericError()
            PasswordLinkEvent.ErrorNoInternet -> showNoInternetError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnResend.setOnClickListener {
            // Resend goes to the address passed in navigation, not one typed here.
            viewModel.resend(args.email)
        }
        binding.btnLogin.setOnClickListener {
            findNavController().navigate(R.id.action_passwordLinkFragment_to_loginFragment)
        }
        binding.tvAnotherEmail.setOnClickListener {
            findNavController().navigate(R.id.action_passwordLinkFragment_to_requestPasswordChangeFragment)
        }
    }
}
