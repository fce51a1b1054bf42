/*
 * Builds an UpdateProfileRequest from the user's entries, sends it through the backend repository,
 * and reduces the reply to Ok(Unit) or Err with a ProfileError. The response body is dropped on
 * success. A network error maps to SERVER, each UpdateProfileApiError maps to its own
 * ProfileError, and any other error maps to GENERIC.
 */
package app.account

import app.backend.repository.BackendApiRepository
import app.logging.Logger2
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateProfileApiError
import com.belnolia.beanstalkhps.domain.model.feature.Hobby
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileMonthlyGamblingSpendRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileRequest
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import messaging.notification.FeatureRepository

class UpdateProfileUseCase(
    private val featureRepository: FeatureRepository,
) {
    suspend fun updateProfile(
        currency: String?,
        monthlySpend: Float?,
        hoursPlayedPerWeek: Int?,
        hobbies: Set<Hobby>,
        language: String?
    ): Result<Unit, ProfileError> {
        // The spend object is sent only when the amount is non-null and non-zero and the currency
        // is non-blank. For example, 50f with a blank currency, or 0f with "EUR", both leave
        // monthlyGamblingSpend null.
        val monthlyGamblingSpendRequest =
            if (monthlySpend != null && monthlySpend != 0f && currency != null && currency.isNotBlank()) {
                UpdateProfileMonthlyGamblingSpendRequest(monthlySpend, currency)
            } else null
        // Only hobby ids are sent, so an empty set sends an empty list.
        val hobbyIds = hobbies.map { it.id }
        // The language argument is sent in the otherHobby field.
        val request = UpdateProfileRequest(
            monthlyGamblingSpend = monthlyGamblingSpendRequest,
            weeklyGamblingHours = hoursPlayedPerWeek,
            hobbies = hobbyIds,
            otherHobby = language
        )

        return when (val response = ((featureRepository as BackendApiRepository).updateProfile(request))) {
            is Ok -> {
                Ok(Unit)
            }
            is Err -> {
                val profileError = when (val error = response.error) {
                    ApiError.NetworkError -> ProfileError.SERVER
                    is ApiError.EndpointError -> when (error.endpoint) {
                        // This when has no else, so every UpdateProfileApiError case must be
                        // mapped here for the code to compile.
                        UpdateProfileApiError.InvalidMonthlySpendCurrency -> ProfileError.CONFLICT
                        UpdateProfileApiError.InvalidMonthlySpendAmount -> ProfileError.TIMEOUT
                        UpdateProfileApiError.InvalidWeeklyHours -> ProfileError.UNAUTHORIZED
                        UpdateProfileApiError.InvalidHobbies -> {
                            // hobbies are a hard-coded list of ids we aren't anticipating failure
                            Logger2.log("Invalid Hobbies but they are hard-coded")
                            ProfileError.GENERIC
                        }
                    }
                    else -> ProfileError.GENERIC
                }
                Err(profileError)
            }
        }
    }
}
