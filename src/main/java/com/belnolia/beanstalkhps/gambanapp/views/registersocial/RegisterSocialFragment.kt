package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.net.Uri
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
import viewext.show

@AndroidEntryPoint
class RegisterSocialFragment : Hilt_RegisterSocialFragment() {

    private val binding by FragmentViewBindingProperty(FragmentRegisterSocialBinding::class.java)

    private val viewModel by viewModels<RegisterSocialViewModel>()

    private val args by navArgs<RegisterSocialFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors are registered in onCreate, which runs once per fragment instance, so they
        // are not added again each time the view is recreated.
        observe(viewModel.state, ::onRegisterSocialState)

        observeEvents(viewModel.events.flow, ::onRegisterSocialEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both checkbox labels route the same link types. Any other link type is ignored.
        binding.cbEula.setOnLinkClickListener { linkType, _ ->
            when (linkType) {
                LinkableTextView.LINK_TYPE_EULA -> onActionEndUserLicense()
                LinkableTextView.LINK_TYPE_PRIVACY -> onActionPrivacyPolicy()
                else -> Unit
            }
        }
        binding.cbMarketing.setOnLinkClickListener { linkType, _ ->
            when (linkType) {
                LinkableTextView.LINK_TYPE_EULA -> onActionEndUserLicense()
                LinkableTextView.LINK_TYPE_PRIVACY -> onActionPrivacyPolicy()
                else -> Unit
            }
        }

        binding.btnBack.setOnClickListener { onActionBack() }
        binding.btnCompleteRegistration.setOnClickListener { onActionCompleteRegistration() }

        // Setup arguments
        val param = args.param
        // The social credentials are handed straight to the view model and never shown in the
        // form. This block runs on every view creation, so the form is reseeded from the arguments
        // each time. Null names become empty strings.
        viewModel.platform = param.platform
        viewModel.token = param.token
        viewModel.authCode = param.authCode
        // The email field stays editable only when no email came with the social account
        viewModel.mutableState.value = RegisterSocialState(
            param.firstName ?: "",
            param.lastName ?: "",
            param.email ?: "",
            param.email.isNullOrBlank()
        )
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
        // flags both name fields. Error flags are set here but never cleared.
        if (registerSocialEvent is RegisterSocialEvent.EulaRequired) {
            binding.cbEula.setHasError(true)
        } else if (registerSocialEvent is RegisterSocialEvent.InvalidFirstName ||
            registerSocialEvent is RegisterSocialEvent.InvalidLastName) {
            binding.itFirstName.setHasError(true)
            binding.itLastName.setHasError(true)
        } else if (registerSocialEvent is RegisterSocialEvent.MissingEmail ||
            registerSocialEvent is RegisterSocialEvent.InvalidEmail) {
            binding.itEmail.setHasError(true)
        } else if (registerSocialEvent is RegisterSocialEvent.EmailInUse) {
            // EmailInUse also shows an inline panel alongside the message bar.
            val emailInUseError = binding.emailInUseError
            emailInUseError.show()
            emailInUseError.binding.tvTitle.setText(R.string.label_uh_oh)
            emailInUseError.binding.tvBody.setText(R.string.error_email_in_use_existing_account)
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
     * never written back to the state.
     */
    private fun onActionCompleteRegistration() {
        viewModel.onRegisterSocialComplete(
            RegisterSocialParams(
                firstName = binding.itFirstName.getText(),
                lastName = binding.itLastName.getText(),
                email = binding.itEmail.getText(),
                acceptsEndUserLicense = binding.cbEula.isOptionChecked(),
                acceptsMarketingMessages = binding.cbMarketing.isOptionChecked()
            )
        )
    }

    private fun onActionPrivacyPolicy() {
        openCustomTab(this, Uri.parse("https://www.vendor.example/privacy-policy"))
    }

    private fun onActionEndUserLicense() {
        openCustomTab(this, Uri.parse("https://www.vendor.example/end-user-license-agreement/"))
    }

}
