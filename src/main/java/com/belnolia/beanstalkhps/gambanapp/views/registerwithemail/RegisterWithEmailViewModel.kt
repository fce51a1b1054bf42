/*
 * Backs the register-with-email screen by checking the form locally, sending the registration
 * through the use case and turning password-strength results into UI state. init starts collecting
 * the strength checker's flow, and each success there replaces the whole uiState. register reports
 * the first local validation problem as an event, or else launches the remote call and maps its
 * outcome to an event.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import state.EventChannel
import androidx.lifecycle.viewModelScope
import app.account.SessionState
import app.account.RegisterUseCase
import base.BaseViewModel
import state.StateHolder
import app.password.PasswordStrengthFailure
import app.password.PasswordStrengthChecker
import app.repository.AppRepositoryImpl
import validation.isValidEmail
import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RegisterWithEmailViewModel(
    private val regionProvider: AppRepositoryImpl,
    private val registerUseCase: RegisterUseCase,
    private val passwordStrengthUseCase: PasswordStrengthChecker,
) : BaseViewModel() {
    /**
     * One-off outcomes such as validation errors, network errors and the success navigation are
     * sent here rather than kept in uiState.
     */
    val events = EventChannel<RegisterWithEmailEvent>(6)

    private val stateHolder = StateHolder(viewModelScope, RegisterWithEmailState())
    val uiState = stateHolder.state

    /**
     * Must be called before password edits matter, because results from updatePasswordStrength
     * reach uiState or events only while this collection runs. collectLatest drops the handling of
     * an older result if a newer one arrives.
     */
    fun init() {
        viewModelScope.launch {
            passwordStrengthUseCase.flow.collectLatest {
                it.onSuccess { result ->
                    val isCompromised = result.isCompromised
                    val strength = result.strength
                    // Insecure, VeryWeak and Pending count as not valid, and any other level is
                    // valid; the compromised flag is stored separately and does not affect
                    // isValid.
                    val isValid = strength !in arrayOf(
                        PasswordStrengthLevel.Insecure, PasswordStrengthLevel.VeryWeak,
                        PasswordStrengthLevel.Pending,
                    )

                    stateHolder.setState(RegisterWithEmailState(strength, isCompromised, isValid))
                }

                it.onFailure { failure ->
                    when (failure) {
                        // A cancelled check maps to null, so the let is skipped and no event is
                        // sent.
                        PasswordStrengthFailure.Cancelled -> null
                        PasswordStrengthFailure.Generic -> RegisterWithEmailEvent.ErrorGeneric
                        PasswordStrengthFailure.NoInternet -> RegisterWithEmailEvent.ErrorNoInternet
                    }?.let { event -> events.send(event) }
                }
            }
        }
    }

    fun register(
        firstName: String,
        lastName: String,
        email: String,
        emailConfirm: String,
        password: String,
        passwordConfirm: String,
        isEulaAccepted: Boolean,
        isMarketingAccepted: Boolean,
    ) {
        // Local form validation; the first problem found is reported
        val error = when {
            // Checks run top to bottom, so a blank first name is reported even if the password is
            // also too short.
            firstName.isBlank() -> RegisterWithEmailEvent.ErrorMissingFirstName
            email.isBlank() -> RegisterWithEmailEvent.ErrorMissingEmail
            !isValidEmail(email) -> RegisterWithEmailEvent.ErrorInvalidEmail
            emailConfirm.isBlank() -> RegisterWithEmailEvent.ErrorMissingEmailConfirmation
            email != emailConfirm -> RegisterWithEmailEvent.ErrorEmailsDoNotMatch
            password.isBlank() -> RegisterWithEmailEvent.ErrorMissingPassword
            // A seven-character password such as "abcdefg" stops here with ErrorPasswordsTooShort,
            // while eight characters pass on to the confirmation checks.
            password.length < 8 -> RegisterWithEmailEvent.ErrorPasswordsTooShort
            passwordConfirm.isBlank() -> RegisterWithEmailEvent.ErrorMissingPasswordConfirmation
            password != passwordConfirm -> RegisterWithEmailEvent.ErrorPasswordsDoNotMatch
            !isEulaAccepted -> RegisterWithEmailEvent.ErrorUncheckedEula
            else -> null
        }

        if (error != null) {
            events.send(error)
        } else {
            // Only a form that passed every local check reaches the backend call.
            stateHolder.launchTask {
                // The app's locale tags are sent along with the form values; the two confirmation
                // fields are not sent, as they were only compared locally.
                val list = regionProvider.appSource.localeTags
                registerUseCase.register(firstName, lastName, email, password, list, isMarketingAccepted)
                    .onSuccess {
                        // Success yields only a navigation event, and uiState is not changed.
                        events.send(RegisterWithEmailEvent.NavLoading)
                    }
                    .onFailure { failure ->
                        val event = when (failure) {
                            // The use case reports its failures as SessionState values: a request
                            // that never reached the backend is UNKNOWN, any other failure that is
                            // no known register error is INACTIVE.
                            SessionState.UNKNOWN -> RegisterWithEmailEvent.ErrorNoInternet
                            // Each state listed here maps to one field-level error; states not
                            // listed, such as INACTIVE, fall to ErrorGeneric.
                            SessionState.ACTIVE -> RegisterWithEmailEvent.ErrorEmailInUse
                            SessionState.LOADING -> RegisterWithEmailEvent.ErrorPasswordInsecure
                            SessionState.ERROR -> RegisterWithEmailEvent.ErrorInvalidEmail
                            SessionState.EXPIRED -> RegisterWithEmailEvent.ErrorInvalidFirstName
                            SessionState.PENDING -> RegisterWithEmailEvent.ErrorInvalidLastName
                            SessionState.CANCELLED -> RegisterWithEmailEvent.ErrorMissingEmail
                            SessionState.REFRESHING -> RegisterWithEmailEvent.ErrorMissingFirstName
                            SessionState.LOCKED -> RegisterWithEmailEvent.ErrorMissingPassword
                            else -> RegisterWithEmailEvent.ErrorGeneric
                        }
                        events.send(event)
                    }
            }
        }
    }

    /** Rates the password as it stands after the user's latest edit; the result comes through init's flow. */
    fun updatePasswordStrength(password: String) {
        passwordStrengthUseCase.update(password)
    }
}
