/*
 * Marks the tour completed through the backend repository and reduces the outcome to Unit or a
 * two-way error kind.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import app.backend.repository.BackendApiRepository
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class FeatureStatusFetcher(
    private val featureRepository: FeatureRepository,
) {
    suspend fun completeTour(): Result<Unit, FeatureStatusErrorKind> {
        // NetworkError becomes Network and any other error becomes Unknown. map { } drops the
        // success value, and the cast throws for other repository types.
        return (featureRepository as BackendApiRepository).setTourCompleted().mapError { error ->
            if (error == ApiError.NetworkError) FeatureStatusErrorKind.Network else FeatureStatusErrorKind.Unknown
        }.map { }
    }
}
