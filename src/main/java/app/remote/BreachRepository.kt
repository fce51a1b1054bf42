/*
 * Asks the HIBP API for the hash suffixes that match a password hash prefix. It splits the
 * response body on CRLF and keeps the part of each line before the first colon. Any exception from
 * the call or the parsing becomes an ApiError.
 */
package app.remote

import app.logging.Logger
import com.belnolia.beanstalkhps.data.backend.api.HibpApi
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class BreachRepository(
    private val api: HibpApi,
) {
    suspend fun fetchBreachedSuffixes(passwordHashPrefix: String): Result<List<String>, ApiError<ApiErrorCode>> {
        // runCatching covers both the network call and the parsing, so a failure in either reaches
        // mapError.
        return runCatching {
            // Each line keeps its text before the first ':', so "ABC12:3" gives "ABC12"; a line
            // with no colon is kept whole.
            api.getCompromisedSuffixesForPasswordHashPrefix(
                sha1Prefix = passwordHashPrefix,
            ).split("\r\n")
                .map { line ->
                    line.split(':')[0]
                }
        }.mapError {
            it.toApiError()
        }
    }

    /**
     * Cancellation is wrapped as ApiError.Throwable, an unknown host maps to NetworkError without
     * logging, and every other failure also maps to NetworkError after being logged.
     */
    private fun Throwable.toApiError() = when (this) {
        is CancellationException -> ApiError.Throwable(throwable = this)
        is UnknownHostException -> ApiError.NetworkError
        else -> ApiError.NetworkError.also {
            Logger.log(message = "Call to HIBP failed", error = this)
        }
    }
}
