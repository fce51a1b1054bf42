/*
 * Builds a password sign-up request, loads plans and, if that succeeds, submits the registration,
 * reporting any failure from either call as a SessionState. A network error becomes UNKNOWN in
 * both steps, and any error that is neither a network error nor a registration endpoint error
 * becomes INACTIVE. Each RegisterApiError case maps to its own SessionState, so the caller can
 * tell, for example, EmailInUse (ACTIVE) from InsecurePassword (LOADING). The plans themselves are
 * not returned.
 */
package app.account

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterApiError
import com.belnolia.beanstalkhps.domain.model.feature.Plans
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.github.michaelbull.result.map
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class RegisterUseCase(private val featureRepository: FeatureRepository) {
  suspend fun register(
    firstName: String,
    lastName: String,
    email: String,
    password: String,
    timeZone: List<String>,
    membership: Boolean
  ): Result<Unit, SessionState> {
    // The password is carried inside this request object, which is built before either network
    // call runs.
    val request = RegisterRequest.create(
      firstName,
      lastName,
      email,
      password,
      timeZone,
      membership
    )
    // Registration is only submitted once the plans have loaded
    return loadPlans().andThen {
      submitRegister(request)
    }
  }

  suspend fun loadPlans(): Result<Plans, SessionState> {
    return featureRepository.loadPlans()
      .mapError { error ->
        when (error) {
          ApiError.NetworkError -> SessionState.UNKNOWN
          else -> SessionState.INACTIVE
        }
      }
  }

  suspend fun submitRegister(request: RegisterRequest): Result<Unit, SessionState> {
    // The empty map block reduces success to Unit. The inner when names every RegisterApiError
    // case without an else, so a new case must be mapped here before this compiles.
    return featureRepository.register(request).map { }
      .mapError { error ->
        when (error) {
          is ApiError.EndpointError<RegisterApiError> ->
            when (error.endpoint) {
              RegisterApiError.MissingFirstName -> SessionState.REFRESHING
              RegisterApiError.InvalidFirstName -> SessionState.EXPIRED
              RegisterApiError.InvalidLastName -> SessionState.PENDING
              RegisterApiError.InvalidEmail -> SessionState.ERROR
              RegisterApiError.MissingEmail -> SessionState.CANCELLED
              RegisterApiError.EmailInUse -> SessionState.ACTIVE
              RegisterApiError.MissingPassword -> SessionState.LOCKED
              RegisterApiError.InsecurePassword -> SessionState.LOADING
            }
          ApiError.NetworkError -> SessionState.UNKNOWN
          else -> SessionState.INACTIVE
        }
      }
  }
}
