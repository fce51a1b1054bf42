/*
 * Shows the verify-email screen by rendering VerifyEmailState from the view model and reacting to
 * its one-shot VerifyEmailEvent values. State decides whether the resend button is enabled and
 * what its countdown text says. Events show errors, open the not-verified dialog, confirm a sent
 * email or move on to the loading screen. The view model's continuous verification check and timer
 * start once per view model instance, tracked in a companion set, and the three buttons get click
 * listeners once the view exists.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import android.os.Bundle
import java.util.Collections
import java.util.WeakHashMap
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentVerifyEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents
import message.MessageType

@AndroidEntryPoint
class VerifyEmailFragment : Hilt_VerifyEmailFragment() {

    private val binding by viewBinding<FragmentVerifyEmailBinding>()
    val viewModel by viewModels<VerifyEmailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.state, ::onVerifyEmailState)
        observeEvents(viewModel.events.flow, ::onVerifyEmailEvent)

        // onCreate runs again after a configuration change, but the view model is kept, so these
        // calls are made only once per view model instance.
        if (startedViewModels.add(viewModel)) {
            viewModel.apply {
                verifyEmailContinuously()
                startTimer()
            }
        }
    }

    private companion object {
        /**
         * Weak keys let a view model be garbage collected once nothing else references it, and add
         * returns false for an instance already present, which is what guards the start calls in
         * onCreate.
         */
        private val startedViewModels: MutableSet<VerifyEmailViewModel> =
            Collections.newSetFromMap(WeakHashMap())
    }

    private fun onVerifyEmailState(state: VerifyEmailState) {
        binding.btnResend.isEnabled = state.resendEmailButtonEnabled
        // The remaining seconds are formatted into the resend label using the template string.
        binding.tvResend.showCountdown(
            timeLeft = state.secondsLeftToAllowResend,
            templateRes = R.string.ve_resend_button
        )
    }

    private fun onVerifyEmailEvent(event: VerifyEmailEvent) {
        // The when names every VerifyEmailEvent subtype, so a new event type needs its own branch
        // here.
        when (event) {
            VerifyEmailEvent.ErrorGeneric -> {
                showGenericError()
            }
            VerifyEmailEvent.ErrorNoInternet -> {
                showNoInternetError()
            }
            VerifyEmailEvent.EmailNotVerifiedDialog -> {
                navigate(VerifyEmailFragmentDirections.actionGlobalEmailNotVerifiedDialog(), null)
            }
            VerifyEmailEvent.EmailSent -> {
                messenger().show(MessageType.Success, R.string.ve_email_sent)
            }
            VerifyEmailEvent.EmailVerified -> {
                onEmailVerified()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOpenEmail.setOnClickListener(VerifyEmailClickListener(this, 2))
        binding.btnVerified.setOnClickListener(VerifyEmailClickListener(this, 0))
        binding.btnResend.setOnClickListener(VerifyEmailClickListener(this, 1))
    }

    /**
     * The address is verified: the loading screen works out from the account's new state where
     * the user goes next.
     */
    private fun onEmailVerified() {
        navigateToLoading()
    }
}
