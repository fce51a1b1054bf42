/*
 * Builds a social sign-up request from the caller's fields, then loads plans and, only if that
 * succeeds, submits the registration. Every repository failure from either step becomes an
 * AuthEvent, so callers get one error type whichever step failed. A network error maps to CLOSED
 * in both steps. Each RegisterSocialApiError case maps to its own AuthEvent, and any other failure
 * maps to STOPPED. The loaded Plans are not returned; their success only decides whether the
 * registration is sent.
 */
package app.account

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterSocialApiError
import com.belnolia.beanstalkhps.domain.model.feature.Plans
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialCredentialsPlatformRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialRequest
import com.github.michaelbull.result.map
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class RegisterSocialUseCase(private val featureRepository: FeatureRepository) {
  suspend fun registerSocial(
    firstName: String,
    lastName: String,
    email: String,
    credentials: RegisterSocialCredentialsPlatformRequest,
    token: String,
    platform: String?,
    timeZone: List<String>,
    membership: Boolean
  ): Result<Unit, AuthEvent> {
    // The request is built before any network call, so it is created even when plan loading then
    // fails.
    val request = RegisterSocialRequest.create(
      firstName,
      lastName,
      email,
      credentials,
      token,
      platform,
      timeZone,
      membership
    )
    // Registration is only submitted once the plans have loaded
    return loadPlans().andThen {
      submitRegisterSocial(request)
    }
  }

  /**
   * Public, so it can also be called on its own; a NetworkError becomes CLOSED and every other
   * error STOPPED.
   */
  suspend fun loadPlans(): Result<Plans, AuthEvent> {
    return featureRepository.loadPlans()
      .mapError { error ->
        when (error) {
          ApiError.NetworkError -> AuthEvent.CLOSED
          else -> AuthEvent.STOPPED
        }
      }
  }

  suspend fun submitRegisterSocial(request: RegisterSocialRequest): Result<Unit, AuthEvent> {
    // The empty map block reduces the response to Unit. The inner when has no else, so it must
    // name every RegisterSocialApiError case; a new case there stops this compiling until it is
    // mapped here.
    return featureRepository.registerSocial(request).map { }
      .mapError { error ->
        when (error) {
          is ApiError.EndpointError<RegisterSocialApiError> ->
            when (error.endpoint) {
              RegisterSocialApiError.MissingFirstName -> AuthEvent.OPENED
              RegisterSocialApiError.InvalidFirstName -> AuthEvent.PAUSED
              RegisterSocialApiError.InvalidLastName -> AuthEvent.CLEARED
              RegisterSocialApiError.InvalidEmail -> AuthEvent.RESUMED
              RegisterSocialApiError.MissingEmail -> AuthEvent.DISMISSED
              RegisterSocialApiError.EmailInUse -> AuthEvent.STARTED
              RegisterSocialApiError.SocialAccountInUse -> AuthEvent.RETRIED
              RegisterSocialApiError.InvalidToken -> AuthEvent.RESTORED
              RegisterSocialApiError.InvalidPlatform -> AuthEvent.SAVED
            }
          ApiError.NetworkError -> AuthEvent.CLOSED
          else -> AuthEvent.STOPPED
        }
      }
  }
}
