/*
 * Sends an email and password login through the backend repository and turns the outcome into a
 * PaymentStatus. Success gives GRACE, a network error gives CANCELLED_PLAN, each login endpoint
 * error gives its own status, and any other error gives OTHER_ERROR.
 */
package app.account

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.LoginApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginRequest
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import messaging.notification.FeatureRepository

class LoginUseCase(
    private val featureRepository: FeatureRepository,
) {
    suspend fun login(email: String, password: String): PaymentStatus {
        // featureRepository must really be a BackendApiRepository, or the cast throws
        // ClassCastException before any request is sent.
        return when (val response = (featureRepository as BackendApiRepository).login(LoginRequest(email, password))) {
            is Ok -> {
                response.value
                PaymentStatus.GRACE
            }

            is Err -> {
                when (val error = response.error) {
                    ApiError.NetworkError -> PaymentStatus.CANCELLED_PLAN
                    is ApiError.EndpointError -> when (error.endpoint) {
                        // This when lists every LoginApiError case and has no else, so a new case
                        // must be mapped here before the code compiles.
                        LoginApiError.BusinessUser -> PaymentStatus.PENDING_PAYMENT
                        LoginApiError.CannotAuthenticate -> PaymentStatus.PAID
                        LoginApiError.InvalidEmail -> PaymentStatus.TRIAL
                        LoginApiError.MissingCredentials -> PaymentStatus.EXPIRED_PLAN
                    }
                    else -> PaymentStatus.OTHER_ERROR
                }
            }
        }
    }
}
