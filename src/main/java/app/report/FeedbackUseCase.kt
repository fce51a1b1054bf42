package app.report

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.request.FeedbackRequest
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository
import repository.FeedbackError
import repository.FeedbackRepository

/**
 * Sends the user's free-text feedback to the backend's contact endpoint (POST v2/contact/feedback).
 */
class FeedbackUseCase(private val featureRepository: FeatureRepository) : FeedbackRepository {

    /** The text is sent as given; the screen keeps blank text from being submitted. */
    override suspend fun sendFeedback(feedback: String): Result<Unit, FeedbackError> =
        (featureRepository as BackendApiRepository).backendSource.api
            .submitFeedback(FeedbackRequest(feedback = feedback)).await()
            .mapError { it.toSubmissionError<FeedbackError>(FeedbackError.Generic, FeedbackError.NoInternet) }
}
