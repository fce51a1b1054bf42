package repository

import com.github.michaelbull.result.Result

/**
 * Sends the user's free-text feedback about the app to the backend.
 */
interface FeedbackRepository {
    suspend fun sendFeedback(feedback: String): Result<Unit, FeedbackError>
}
