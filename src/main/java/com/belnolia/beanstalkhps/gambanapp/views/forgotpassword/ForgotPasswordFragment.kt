/*
 * Drives the forgot-password screen from a view model. In onCreate it registers a renderer for
 * state and a handler for one-time events, then starts the timer. In onViewCreated it wires the
 * email field and the buttons. Each text edit stores the email's validity on the view model and
 * calls updateTimer. The reset button sends the field's text. Each state update sets the button's
 * enabled flag and the countdown label.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentForgotPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe
import androidx.core.widget.doAfterTextChanged
import validation.isValidEmail
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

@AndroidEntryPoint
class ForgotPasswordFragment: Hilt_ForgotPasswordFragment() {
    internal val bindingDelegate = FragmentViewBindingProperty(FragmentForgotPasswordBinding::class.java)
    internal val binding by bindingDelegate

    internal val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ui updater
        observe(viewModel.stateFlow) {
            // Both widgets are set from every state value, so a single emitted state fully sets
            // the button and the countdown.
            binding.run {
                btnReset.isEnabled = it.passwordResetEnabled
                tvResend.showCountdown(it.secondsLeftForPasswordReset, R.string.lbl_arg_secs)
            }
        }

        // one time events
        observeEvents(viewModel.events.flow) {
            // Each event kind maps to exactly one action. NavPasswordLink passes its email to the
            // link screen through the directions class.
            when(it) {
                ForgotPasswordEvent.ErrorGeneric -> showGenericError()
                ForgotPasswordEvent.ErrorNoInternet -> showNoInternetError()
                is ForgotPasswordEvent.NavPasswordLink -> navigate(ForgotPasswordFragmentDirections.ToPasswordLinkFragment(it.email), null)
            }
        }

        // Runs once per fragment creation, after the observers are registered, not on each
        // recreation of the view.
        viewModel.startTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            itEmail.doAfterTextChanged { s ->
                run {
                    // check if email is valid
                    val email = s.toString()
                    // Each edit re-checks the whole text, so the flag can turn off again.
                    // updateTimer is called with null only after the flag is set.
                    viewModel.resetRequested = isValidEmail(email)
                    viewModel.updateTimer(null)
                }
            }

            // Sends the field's current text at click time, not a previously validated value.
            btnReset.setOnClickListener { viewModel.sendPasswordResetEmail(itEmail.text.toString()) }
            // Back pops the parent fragment manager's stack directly, not a navigation action.
            btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        }
    }
}
