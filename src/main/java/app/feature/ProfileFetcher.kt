/*
 * Resets the gambling counter through the backend repository and reduces the outcome to Unit or a
 * two-way error kind.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import app.backend.repository.BackendApiRepository
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class ProfileFetcher(
    private val featureRepository: FeatureRepository,
) {
    suspend fun resetGamblingCounter(): Result<Unit, ProfileErrorKind> {
        // NetworkError becomes Network and any other error becomes Unknown. map { } drops the
        // success value, and the cast throws for other repository types.
        return (featureRepository as BackendApiRepository).resetGamblingCounter().mapError { error ->
            if (error == ApiError.NetworkError) ProfileErrorKind.Network else ProfileErrorKind.Unknown
        }.map { }
    }
}
