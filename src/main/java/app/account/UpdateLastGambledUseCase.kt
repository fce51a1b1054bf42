/*
 * Records a last-gambled date string through the repository and turns failures into
 * ValidationError values. The string is passed on as lastGambledDate with no parsing or format
 * check here. Success is reduced to Unit.
 */
package app.account

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateLastGambledApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateLastGambledRequest
import com.github.michaelbull.result.map
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class UpdateLastGambledUseCase(private val featureRepository: FeatureRepository) {

    suspend fun updateLastGambled(lastGambledDateOfSession: String): Result<Unit, ValidationError> {
        val request = UpdateLastGambledRequest(
            lastGambledDate = lastGambledDateOfSession
        )
        return featureRepository.updateLastGambled(request).map { }
            .mapError { error ->
                when(error) {
                    is ApiError.EndpointError<*> -> {
                        // The endpoint error is matched with a wildcard type, so error.endpoint is
                        // compared by equality with LastTimeGambledSet. That case alone becomes
                        // TOO_SHORT.
                        when (error.endpoint) {
                            UpdateLastGambledApiError.LastTimeGambledSet -> ValidationError.TOO_SHORT
                            else -> ValidationError.VALID
                        }
                    }
                    // A network failure becomes INVALID_FORMAT.
                    ApiError.NetworkError -> ValidationError.INVALID_FORMAT
                    else -> ValidationError.VALID
                }
            }
    }
}
