/*
 * Runs the email registration screen: it renders view model state onto the form and reacts to
 * one-shot view model events by showing messages, navigating or flagging input fields. onCreate
 * subscribes to uiState and the event flow and then calls viewModel.init(), while onViewCreated
 * attaches the listeners, including one that sends every password edit to updatePasswordStrength.
 * The state and event handlers both write the password fields' hasError flags through
 * setPasswordErrors, so whichever runs last decides what those fields show.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.belnolia.beanstalkhps.design.components.error.ErrorView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentRegisterWithEmailBinding
import com.belnolia.beanstalkhps.gambanapp.views.registerwithemail.RegisterWithEmailEvent.*
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe
import message.MessageType.Error
import views.setVisible
import views.show

@AndroidEntryPoint
class RegisterWithEmailFragment : Hilt_RegisterWithEmailFragment() {

    /**
     * Property delegate built from the generated binding class, and every handler below reaches
     * the views through it.
     */
    val binding by FragmentViewBindingProperty(FragmentRegisterWithEmailBinding::class.java)

    /**
     * viewModels() gives a ViewModel scoped to this fragment that survives configuration changes.
     */
    val viewModel by viewModels<RegisterWithEmailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both subscriptions are registered before init() is called, so the handlers are in place
        // for anything init() leads the view model to emit.
        observe(viewModel.uiState, ::onRegisterWithEmailState)
        observeEvents(viewModel.events.flow, ::onRegisterWithEmailEvent)
        viewModel.init()
    }

    private fun onRegisterWithEmailState(state: RegisterWithEmailState) {
        // The indicator is made visible on every state, even one whose level is still null.
        binding.passwordStrengthIndicator.setVisible(true)
        // canRegister defaults to false, so Continue stays disabled until the view model reports
        // that registration can proceed.
        binding.btnContinue.isEnabled = state.canRegister

        // Password compromised warning
        binding.insecurePasswordView.run {
            val compromised = state.compromised
            // The same flag also feeds setPasswordErrors, so a state with compromised false clears
            // password errors that an earlier event set.
            if (compromised) {
                ErrorView.showError(this, R.string.insecure_password_error_body)
            }

            // Set input field errors
            setPasswordErrors(compromised)
        }

        // Set password strength level
        state.level?.let {
            // A null level leaves the indicator at whatever level it last showed.
            binding.passwordStrengthIndicator.setPasswordStrengthLevel(it)
        }
    }

    /**
     * Handles each event in two steps: the when shows a message or navigates, and the chain below
     * then flags the input fields that match the event's group.
     */
    private fun onRegisterWithEmailEvent(event: RegisterWithEmailEvent) {
        when (event) {
            NavLoading -> {
                // Navigation to the sign-in loading destination, with null passed as the second
                // argument.
                navigate(RegisterWithEmailFragmentDirections.actionToSignInLoading(), null)
            }
            ErrorGeneric -> messenger().show(Error, R.string.error_generic)
            // No-internet errors go through their own helper instead of the messenger.
            ErrorNoInternet -> showNoInternetError()
            // Specific
            ErrorMissingFirstName -> messenger().show(Error, R.string.error_missing_first_name)
            ErrorMissingEmail -> messenger().show(Error, R.string.error_missing_email)
            ErrorMissingEmailConfirmation -> messenger().show(Error, R.string.error_missing_email)
            ErrorMissingPassword -> messenger().show(Error, R.string.error_missing_password)
            ErrorMissingPasswordConfirmation -> {
                messenger().show(Error, R.string.error_missing_password_confirmation)
            }
            ErrorInvalidFirstName -> messenger().show(Error, R.string.error_invalid_first_name)
            ErrorInvalidLastName -> messenger().show(Error, R.string.error_invalid_last_name)
            ErrorInvalidEmail -> messenger().show(Error, R.string.error_invalid_email)
            ErrorEmailInUse -> messenger().show(Error, R.string.error_email_in_use)
            ErrorPasswordInsecure -> messenger().show(Error, R.string.error_insecure_password)
            ErrorPasswordsTooShort -> messenger().show(Error, R.string.error_passwords_too_short)
            ErrorPasswordsDoNotMatch -> messenger().show(Error, R.string.error_passwords_dont_match)
            ErrorEmailsDoNotMatch -> messenger().show(Error, R.string.error_emails_dont_match)
            ErrorUncheckedEula -> messenger().show(Error, R.string.error_unchecked_eula)
        }

        // Set input field errors
        if (event == ErrorMissingEmail ||
            event == ErrorMissingEmailConfirmation ||
            event == ErrorInvalidEmail ||
            event == ErrorEmailsDoNotMatch
        ) {
            // An email problem flags both the email and confirmation fields, whichever one caused
            // it.
            setEmailErrors(true)
        } else if (event == ErrorEmailInUse) {
            setEmailErrors(true)
            // An email already in use also gets an inline explanation in emailInUseError, besides
            // the messenger text.
            ErrorView.showError(binding.emailInUseError, R.string.error_email_in_use_body)
        } else if (event == ErrorMissingPassword ||
            event == ErrorMissingPasswordConfirmation ||
            event == ErrorPasswordInsecure ||
            event == ErrorPasswordsTooShort ||
            event == ErrorPasswordsDoNotMatch
        ) {
            // Password events flag both password fields, as a compromised state does.
            setPasswordErrors(true)
        } else if (event == ErrorMissingFirstName ||
            event == ErrorInvalidFirstName ||
            event == ErrorInvalidLastName
        ) {
            // A problem with either name flags both name fields together.
            binding.run {
                itFirstName.hasError = true
                itLastName.hasError = true
            }
        } else if (event == ErrorUncheckedEula) {
            // Only the EULA checkbox is flagged; the marketing checkbox never is.
            binding.cbEula.hasError = true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listen for clicks on the links in the checkboxes
        binding.run {
            // Both checkboxes share one link listener class and differ only in the integer
            // argument.
            cbEula.setOnLinkClickListener(RegisterWithEmailLinkListener(this@RegisterWithEmailFragment, 0))
            cbMarketing.setOnLinkClickListener(RegisterWithEmailLinkListener(this@RegisterWithEmailFragment, 1))

            // Listen for clicks on the back and continue buttons
            btnBack.setOnClickListener(RegisterWithEmailClickListener(this@RegisterWithEmailFragment, 1))
            // The back and continue buttons likewise share one click listener class and differ
            // only by the integer.
            btnContinue.setOnClickListener(RegisterWithEmailClickListener(this@RegisterWithEmailFragment, 0))

            // Listen for changes in password
            itPassword.doAfterTextChanged { viewModel.updatePasswordStrength(it.toString()) }

            // Toggle password tips view
            passwordTipsButton.toggleListener = { isToggled ->
                TransitionManager.beginDelayedTransition(root)
                binding.passwordTips.setVisible(isToggled.not())
            }
        }
    }

    /**
     * Sets one flag on both email fields; only the event handler calls it, always with true.
     */
    fun setEmailErrors(hasError: Boolean) {
        binding.run {
            itEmail.hasError = hasError
            itEmailConfirm.hasError = hasError
        }
    }

    /**
     * Called with true from the event handler and with the compromised flag from the state
     * handler.
     */
    fun setPasswordErrors(hasError: Boolean) {
        binding.run {
            itPassword.hasError = hasError
            itPasswordConfirm.hasError = hasError
        }
    }
}
