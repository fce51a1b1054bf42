package app.report

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.request.FeedbackRequest
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository
import repository.FeatureRequestError
import repository.FeatureRequestRepository

/**
 * Sends the user's request for a new feature. The backend has no endpoint of its own for feature
 * requests, so the text goes to the contact endpoint that takes the user's free-text messages
 * (POST v2/contact/feedback).
 */
class FeatureRequestUseCase(private val featureRepository: FeatureRepository) : FeatureRequestRepository {

    /** The text is sent as given; the screen keeps blank text from being submitted. */
    override suspend fun sendFeatureRequest(feature: String): Result<Unit, FeatureRequestError> =
        (featureRepository as BackendApiRepository).backendSource.api
            .submitFeedback(FeedbackRequest(feedback = feature)).await()
            .mapError {
                it.toSubmissionError<FeatureRequestError>(FeatureRequestError.Generic, FeatureRequestError.NoInternet)
            }
}
