package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentVerifyEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import message.MessageType

@AndroidEntryPoint
class VerifyEmailFragment : Hilt_VerifyEmailFragment() {

    private val binding by viewBinding<FragmentVerifyEmailBinding>()
    private val viewModel by viewModels<VerifyEmailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts in onCreate, before onViewCreated, while the handlers write to the
        // binding.
        collectState(viewModel.state, ::onVerifyEmailState)
        collectEvents(viewModel.events.flow, ::onVerifyEmailEvent)

        // onCreate runs again after a configuration change, but the view model is kept, so these
        // calls repeat on the same instance.
        viewModel.apply {
            verifyEmailContinuously()
            startTimer()
        }
    }

    private fun onVerifyEmailState(state: VerifyEmailState) {
        binding.btnResend.isEnabled = state.resendEmailButtonEnabled
        binding.tvResend.setCountdownText(
            seconds = state.secondsLeftToAllowResend,
            stringRes = R.string.ve_resend_button
        )
    }

    private fun onVerifyEmailEvent(event: VerifyEmailEvent) {
        // No else branch; every VerifyEmailEvent must be listed here.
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
                systemMessageHandler.show(MessageType.Success, R.string.ve_email_sent)
            }
            VerifyEmailEvent.EmailVerified -> {
                onEmailVerified()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOpenEmail.setOnClickListener { openEmailApp() }
        // Lets the user check now rather than waiting for the continuous check.
        binding.btnVerified.setOnClickListener { viewModel.checkEmailVerified() }
        binding.btnResend.setOnClickListener { viewModel.resendEmail() }
    }
}
