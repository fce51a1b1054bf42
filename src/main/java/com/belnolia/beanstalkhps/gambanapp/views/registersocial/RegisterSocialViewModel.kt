/*
 * Validates the social sign-up form and sends the registration request, reporting each outcome as
 * a RegisterSocialEvent on events. The platform, token and optional secret must be set on the view
 * model before onRegister runs. onRegister checks the input locally and stops at the first
 * problem. Otherwise it runs the use case inside mutableState's task, mapping success to
 * NavLoading and each failure code to a screen event.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import state.EventChannel
import app.account.AuthEvent
import app.account.RegisterSocialUseCase
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialCredentialsPlatformRequest
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import app.repository.AppRepositoryImpl
import state.StateHolder
import validation.isValidEmail

class RegisterSocialViewModel(
	private val repository: RegisterSocialUseCase,
	private val session: AppRepositoryImpl,
): BaseViewModel() {
	/**
	 * platform and authToken must be assigned before onRegister's task reads them, or the read
	 * throws; authSecret may stay null.
	 */
	lateinit var platform: RegisterSocialCredentialsPlatformRequest

	lateinit var authToken: String

	var authSecret: String? = null

	val events = EventChannel<RegisterSocialEvent>(6)
	val mutableState = StateHolder(viewModelScope, RegisterSocialState())
	val state = mutableState.state

	fun onRegister(
		firstName: String,
		lastName: String,
		email: String,
		eulaAccepted: Boolean,
		marketingOptIn: Boolean,
	) {
		// Input is checked locally before the request is sent
		val error = when {
			// Checks run in order, and only the first problem is sent: a blank first name wins
			// over a bad email, and the EULA is checked only once the email passes. For example, a
			// valid email with the EULA unchecked sends EulaRequired.
			firstName.isBlank() -> RegisterSocialEvent.InvalidFirstName
			!email.isBlank() && isValidEmail(email) -> if (!eulaAccepted) RegisterSocialEvent.EulaRequired else null
			else -> RegisterSocialEvent.InvalidEmail
		}
		if (error != null) {
			events.send(error)
			return
		}

		mutableState.launchTask {
			repository.registerSocial(
				firstName,
				lastName,
				email,
				platform,
				authToken,
				authSecret,
				session.appSource.localeTags,
				marketingOptIn,
			)
				.onSuccess { events.send(RegisterSocialEvent.NavLoading) }
				.onFailure { code ->
					events.send(
						when (code) {
							// The use case reports its failures as AuthEvent values: CLOSED is a
							// request that never reached the backend, STOPPED any failure that is no
							// known sign-up error.
							AuthEvent.CLOSED -> RegisterSocialEvent.ErrorNoInternet
							// Each remaining failure code maps to one screen event; several codes
							// can share an event, and codes not listed fall through to
							// ErrorGeneric.
							AuthEvent.OPENED -> RegisterSocialEvent.InvalidFirstName
							AuthEvent.PAUSED -> RegisterSocialEvent.InvalidFirstName
							AuthEvent.CLEARED -> RegisterSocialEvent.InvalidLastName
							AuthEvent.DISMISSED -> RegisterSocialEvent.MissingEmail
							AuthEvent.RESUMED -> RegisterSocialEvent.InvalidEmail
							AuthEvent.STARTED -> RegisterSocialEvent.EmailInUse
							AuthEvent.RETRIED -> RegisterSocialEvent.SocialAccountInUse
							AuthEvent.SAVED -> RegisterSocialEvent.InvalidPlatform
							AuthEvent.RESTORED -> RegisterSocialEvent.InvalidToken
							else -> RegisterSocialEvent.ErrorGeneric
						}
					)
				}
		}
	}
}
