package app.verification

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import email.ResendEmailUseCase
import email.ResendError
import messaging.notification.FeatureRepository

/**
 * Sends the account's verification email again (POST v2/client/verification/resend). A request
 * that does not reach the backend is [ResendError.NoInternet]; any other failure is
 * [ResendError.Generic].
 */
class VerifyEmailUseCase(private val featureRepository: FeatureRepository) : ResendEmailUseCase {

    override suspend operator fun invoke(): Result<Unit, ResendError> =
        featureRepository.requestVerificationEmail().mapError { error ->
            if (error == ApiError.NetworkError) ResendError.NoInternet else ResendError.Generic
        }
}
