package repository

import com.github.michaelbull.result.Result

/**
 * Sends the user's free-text request for a new feature to the backend.
 */
interface FeatureRequestRepository {
    suspend fun sendFeatureRequest(feature: String): Result<Unit, FeatureRequestError>
}
