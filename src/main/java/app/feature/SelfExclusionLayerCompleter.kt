/*
 * Sends a completion flag for one self-exclusion layer to the feature repository and folds its API
 * errors into SelfExclusionError values. Success is reduced to Unit, so callers learn only whether
 * the update went through.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateSelfExclusionLayerApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.SelfExclusionLayerCompletionRequest
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class SelfExclusionLayerCompleter(
    private val featureRepository: FeatureRepository,
) {
    suspend fun completeSelfExclusionLayer(
        selfExclusionLayer: String,
        isCompleted: Boolean
    ): Result<Unit, SelfExclusionError> =
        featureRepository.setSelfExclusionLayerCompletion(
            SelfExclusionLayerCompletionRequest(
                selfExclusionLayer,
                isCompleted
            )
        ).mapError { error ->
            when (error) {
                is ApiError.EndpointError<*> -> {
                    // An endpoint error becomes INVALID_LAYER only when its payload is
                    // InvalidLayer; any other endpoint payload is UNKNOWN_ERROR.
                    when (error.endpoint) {
                        is UpdateSelfExclusionLayerApiError.InvalidLayer -> SelfExclusionError.INVALID_LAYER
                        else -> SelfExclusionError.UNKNOWN_ERROR
                    }
                }

                // A network failure keeps its own category; every error type not matched above
                // falls to UNKNOWN_ERROR.
                ApiError.NetworkError -> SelfExclusionError.NETWORK_ERROR
                else -> SelfExclusionError.UNKNOWN_ERROR
            }
        }.map { }
}
