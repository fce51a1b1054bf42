/*
 * Sends the given country through the repository, reducing success to Unit and translating
 * failures into LoginResult values.
 */
package app.account

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateCountryRequest
import com.github.michaelbull.result.map
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository

class UpdateCountryUseCase(private val featureRepository: FeatureRepository) {

    /**
     * The country string is sent unchanged as country.
     */
    suspend fun updateCountry(country: String): Result<Unit, LoginResult> {
        val request = UpdateCountryRequest(
            country = country
        )
        return featureRepository.updateCountry(request).map { }
            .mapError { error ->
                when(error) {
                    is ApiError.EndpointError<*> -> LoginResult.GRANTED
                    // A network failure is the only error that yields DENIED.
                    ApiError.NetworkError -> LoginResult.DENIED
                    else -> LoginResult.GRANTED
                }
            }
    }
}
