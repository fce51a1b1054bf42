package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import app.account.RegisterSocialFailure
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
	 * platform and authToken must be assigned before onRegister passes validation. Both are read
	 * inside the launched task, so an unset one throws UninitializedPropertyAccessException there.
	 */
	lateinit var platform: RegisterSocialCredentialsPlatformRequest

	lateinit var authToken: String

	var authSecret: String? = null

	val events = io.sentry.internal.debugmeta.c<RegisterSocialEvent>(6)
	private val holder = StateHolder(viewModelScope, RegisterSocialState())
	val state = holder.state

	fun onRegister(
		firstName: String,
		lastName: String,
		email: String,
		eulaAccepted: Boolean,
		marketingOptIn: Boolean,
	) {
		// Input is checked locally before the request is sent
		val error = when {
			firstName.isBlank() -> RegisterSocialEvent.InvalidFirstName
			// The order sets priority: a blank first name wins, then a bad email, and the EULA is
			// checked only once the email is valid.
			!email.isBlank() && isValidEmail(email) -> if (!eulaAccepted) RegisterSocialEvent.EulaRequired else null
			else -> RegisterSocialEvent.InvalidEmail
		}
		// Only the first failing rule is reported, and no request is sent.
		if (error != null) {
			events.g(error)
			return
		}

		holder.launchTask {
			repository.registerSocial(
				firstName,
				lastName,
				email,
				platform,
				authToken,
				authSecret,
				session.settings.getAppSources(),
				marketingOptIn,
			)
				.onSuccess { events.g(RegisterSocialEvent.NavLoading) }
				.onFailure { code ->
					events.g(
						when (code) {
							// This when is an expression over RegisterSocialFailure, so a new
							// failure value will not compile until it is mapped here.
							RegisterSocialFailure.CANCELLED -> RegisterSocialEvent.ErrorGeneric
							RegisterSocialFailure.NETWORK -> RegisterSocialEvent.ErrorNoInternet
							RegisterSocialFailure.FIRST_NAME_REQUIRED -> RegisterSocialEvent.InvalidFirstName
							// Both first-name failures surface as the same event.
							RegisterSocialFailure.INVALID_FIRST_NAME -> RegisterSocialEvent.InvalidFirstName
							RegisterSocialFailure.LAST_NAME_REQUIRED -> RegisterSocialEvent.InvalidLastName
							RegisterSocialFailure.EMAIL_REQUIRED -> RegisterSocialEvent.MissingEmail
							RegisterSocialFailure.INVALID_EMAIL -> RegisterSocialEvent.InvalidEmail
							RegisterSocialFailure.EMAIL_EXISTS -> RegisterSocialEvent.EmailInUse
							RegisterSocialFailure.SOCIAL_EXISTS -> RegisterSocialEvent.SocialAccountInUse
							RegisterSocialFailure.INVALID_PLATFORM -> RegisterSocialEvent.InvalidPlatform
							RegisterSocialFailure.INVALID_TOKEN -> RegisterSocialEvent.InvalidToken
						}
					)
				}
		}
	}
}
