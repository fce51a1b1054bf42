package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.design.components.error.ErrorView
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentRegisterSocialBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe
import message.MessageType

@AndroidEntryPoint
class RegisterSocialFragment : Hilt_RegisterSocialFragment() {

    val binding by FragmentViewBindingProperty(FragmentRegisterSocialBinding::class.java)

    val viewModel by viewModels<RegisterSocialViewModel>()

    private val args by navArgs<RegisterSocialFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup arguments
        val param = args.param
        // The social credentials are handed straight to the view model and never shown in the
        // form. This block runs once per fragment instance, so the form is not reseeded when the
        // view is recreated. Null names become empty strings.
        viewModel.platform = param.platform
        viewModel.authToken = param.authToken
        viewModel.authSecret = param.authSecret
        // The email field stays editable only when no email came with the social account
        viewModel.mutableState.setState(RegisterSocialState(
            param.firstName ?: "",
            param.lastName ?: "",
            param.email ?: "",
            param.email.isNullOrBlank()
        ))

        // Collectors are registered in onCreate, which runs once per fragment instance, so they
        // are not added again each time the view is recreated.
        observe(viewModel.state, ::onRegisterSocialState)

        observeEvents(viewModel.events.flow, ::onRegisterSocialEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both checkbox labels route the same link types. Any other link type is ignored.
        // The EULA label's links open the licence, the marketing label's the privacy policy.
        binding.cbEula.setOnLinkClickListener(RegisterSocialLinkListener(this, 0))
        binding.cbMarketing.setOnLinkClickListener(RegisterSocialLinkListener(this, 1))

        binding.btnBack.setOnClickListener { onActionBack() }
        binding.btnCompleteRegistration.setOnClickListener { onActionCompleteRegistration() }
    }

    override fun onStop() {
        super.onStop()
        // Typed text goes back into the state, so the form shows it again when the view returns.
        viewModel.mutableState.update {
            it.copy(
                firstName = binding.itFirstName.text.toString(),
                lastName = binding.itLastName.text.toString(),
                email = binding.itEmail.text.toString()
            )
        }
    }

    /*************************************************************************
     * UI Responders
     *************************************************************************/

    private fun onRegisterSocialState(state: RegisterSocialState) {
        // Every state emission overwrites the text fields, so anything typed but not yet in the
        // state is replaced.
        binding.itFirstName.setText(state.firstName)
        binding.itLastName.setText(state.lastName)
        binding.itEmail.setText(state.email)
        binding.itEmail.isEnabled = state.emailEnabled
    }

    /**
     * InvalidPlatform and InvalidToken show the generic error text, so the user sees no difference
     * between them and ErrorGeneric.
     */
    private fun onRegisterSocialEvent(registerSocialEvent: RegisterSocialEvent) {
        when (registerSocialEvent) {
            is RegisterSocialEvent.NavLoading -> {
                navigateToLoading()
            }
            is RegisterSocialEvent.ErrorGeneric -> {
                messenger().show(MessageType.Error, R.string.error_something_wrong)
            }
            is RegisterSocialEvent.ErrorNoInternet -> {
                showNoInternetError()
            }
            is RegisterSocialEvent.EulaRequired -> {
                messenger().show(MessageType.Error, R.string.error_eula)
            }
            is RegisterSocialEvent.InvalidEmail -> {
                messenger().show(MessageType.Error, R.string.error_invalid_email)
            }
            is RegisterSocialEvent.InvalidFirstName -> {
                messenger().show(MessageType.Error, R.string.error_first_last_name)
            }
            is RegisterSocialEvent.InvalidLastName -> {
                messenger().show(MessageType.Error, R.string.error_first_last_name_invalid)
            }
            is RegisterSocialEvent.MissingEmail -> {
                messenger().show(MessageType.Error, R.string.error_missing_email)
            }
            is RegisterSocialEvent.EmailInUse -> {
                messenger().show(MessageType.Error, R.string.error_email_in_use)
            }
            is RegisterSocialEvent.SocialAccountInUse -> {
                messenger().show(MessageType.Error, R.string.error_social_account_in_use)
            }
            is RegisterSocialEvent.InvalidPlatform -> {
                messenger().show(MessageType.Error, R.string.error_something_wrong)
            }
            is RegisterSocialEvent.InvalidToken -> {
                messenger().show(MessageType.Error, R.string.error_something_wrong)
            }
        }

        // A second pass flags the matching inputs after the message is shown. Either name event
        // flags both name fields. Error flags are set here and cleared on the next submit.
        if (registerSocialEvent is RegisterSocialEvent.EulaRequired) {
            binding.cbEula.hasError = true
        } else if (registerSocialEvent is RegisterSocialEvent.InvalidFirstName ||
            registerSocialEvent is RegisterSocialEvent.InvalidLastName) {
            binding.itFirstName.hasError = true
            binding.itLastName.hasError = true
        } else if (registerSocialEvent is RegisterSocialEvent.MissingEmail ||
            registerSocialEvent is RegisterSocialEvent.InvalidEmail) {
            binding.itEmail.hasError = true
        } else if (registerSocialEvent is RegisterSocialEvent.EmailInUse) {
            // EmailInUse also shows an inline panel alongside the message bar.
            ErrorView.showError(binding.emailInUseError, R.string.error_email_in_use_existing_account)
        }
    }


    /*************************************************************************
     * Action Responders
     *************************************************************************/

    private fun onActionBack() {
        findNavController().popBackStack()
    }

    /**
     * Values are read from the views at tap time rather than from the state, because typed text is
     * written back to the state only when the screen stops.
     */
    private fun onActionCompleteRegistration() {
        binding.cbEula.hasError = false
        binding.itFirstName.hasError = false
        binding.itLastName.hasError = false
        binding.itEmail.hasError = false
        viewModel.onRegister(
            firstName = binding.itFirstName.text.toString(),
            lastName = binding.itLastName.text.toString(),
            email = binding.itEmail.text.toString(),
            eulaAccepted = binding.cbEula.isChecked,
            marketingOptIn = binding.cbMarketing.isChecked
        )
    }

    private fun onActionPrivacyPolicy() {
        openWebDestination(WebDestination.Privacy)
    }

    private fun onActionEndUserLicense() {
        openWebDestination(WebDestination.EULA)
    }

}
