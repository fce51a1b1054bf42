/*
 * Fetches two package-name lists from the backend API, drops null entries from successful
 * responses, and passes errors through unchanged.
 */
package app.remote

import com.belnolia.beanstalkhps.data.backend.api.BelnoliaApi
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

internal class AppListRepository(
    val api: BelnoliaApi,
) {
    suspend fun fetchAppBlocklist(): Result<List<String>, ApiError<ApiErrorCode>> {
        return when (val result = api.getAppBlocklist().await()) {
            is Ok -> {
                // Null elements are removed, so ["a", null, "b"] becomes ["a", "b"].
                Ok(
                    value = result.value.filterNotNull(),
                )
            }

            is Err -> {
                // The Err is returned as it came from the API, error code included.
                result
            }
        }
    }

    suspend fun fetchVpnDisallowedApps(): Result<List<String>, ApiError<ApiErrorCode>> {
        // Same handling as the blocklist: null entries are filtered on success and the Err is
        // returned as is.
        return when (val result = api.getVpnDisallowedApps().await()) {
            is Ok -> {
                Ok(
                    value = result.value.filterNotNull(),
                )
            }

            is Err -> {
                result
            }
        }
    }
}
