package app.password

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.ResetPasswordRequest
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

/**
 * Asks the backend to email a password-reset link to the account with the given address
 * (POST v2/clients/reset). The repository records the time of the request, from which the
 * screens count down the wait before another link may be requested.
 */
class PasswordResetUseCase(private val featureRepository: FeatureRepository) {

    /** The address is sent as given, as the account's user name. */
    suspend fun requestPasswordReset(emailAddress: String): Result<Unit, PasswordResetError> =
        featureRepository.resetPassword(ResetPasswordRequest(username = emailAddress))
            .mapError { error ->
                if (error == ApiError.NetworkError) PasswordResetError.NoInternet else PasswordResetError.Generic
            }
}
