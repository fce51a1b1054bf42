package app.task

import async.ResultContinuation
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.github.michaelbull.result.Result
import app.mainthread.MainThreadExecutor
import json.JsonParser
import logging.ErrorReporter
import net.Call
import net.Callback
import net.Response
import app.protection.NetworkStateMonitor
import messaging.notification.NetworkRepository
import results.Failure
import results.Success
import java.net.UnknownHostException
import kotlin.reflect.KClass

/**
 * Retries network failures and server errors at most twice, then resumes view with the outcome.
 */
class RetryCallback(
    val view: ResultContinuation,
    val errorType: KClass<*>,
    val executor: MainThreadExecutor,
    val parser: JsonParser,
    val networkRepository: NetworkRepository
) : Callback {

    companion object {
        val SERVER_ERROR_RANGE = 500..599
    }

    /**
     * Counts across attempts because each retry reuses this instance, so one instance must serve
     * only one call.
     */
    var retryCount = 0

    fun retryOrDeliver(call: Call, failure: Failure, retry: Boolean) {
        // Incremented before the check, so retries happen at counts 1 and 2 and the third failure
        // is delivered.
        retryCount++
        if (retry && retryCount < 3) {
            // Exponential backoff plus up to a second of random jitter
            var delay = 500L
            // Worked: first retry waits 1000 ms plus 0..999, second waits 2000 ms plus 0..999.
            for (i in 0 until retryCount) {
                delay *= 2
            }
            delay += (0..999).random()
            executor.handler.postDelayed(TaskRunnable(call, this, 0), delay)
        } else {
            // Giving up marks the network disconnected, even when the last attempt was a 5xx
            // response.
            view.resume(failure)
            (networkRepository as NetworkStateMonitor).setConnected(false)
        }
    }

    override fun onFailure(call: Call, t: Throwable) {
        // An unknown host is delivered at once without retry.
        retryOrDeliver(
            call, Failure(ApiError.NetworkError), t !is UnknownHostException
        )
    }

    override fun onResponse(call: Call, response: Response) {
        (networkRepository as NetworkStateMonitor).setConnected(true)
        // Any response marks the network connected; a successful response with no body becomes
        // Success(Unit).
        val result: Result<*, *>? =
            if (response.raw.isSuccessful()) {
                response.body
                    ?.let { Success(it) } ?: Success(Unit)
            } else {
                val message = response.errorBody?.text()
                // A missing or empty error body becomes InternalError with the raw response text
                // and is not retried.
                if (!message.isNullOrEmpty()) {
                    val code = response.raw.code
                    val error: ApiError = when {
                        code in SERVER_ERROR_RANGE -> ApiError.InternalError(message)
                        code == 403 -> ApiError.Unauthorized
                        else -> {
                            runCatching {
                                val name = parser.parse(
                                    com.belnolia.beanstalkhps.domain.model.feature.Error::class.java,
                                    message
                                ).error
                                // Only object subclasses of errorType count, and a match needs
                                // both the HTTP code and the parsed error name equal to the
                                // class's simple name. A parse failure or no match gives
                                // InternalError, reported with the x-api-version header when
                                // present.
                                errorType.sealedSubclasses.mapNotNull { api ->
                                    api.objectInstance as ApiErrorCode?
                                }.groupBy { it.code }[code]
                                    ?.find { api ->
                                        api.javaClass.simpleName == name
                                    }?.let { ApiError.EndpointError(it) }
                            }.getOrNull() ?: ApiError.InternalError(message).apply {
                                val apiVersion = response.raw.headers.get("x-api-version")
                                ErrorReporter.report(
                                    "Internal error: $message",
                                    null,
                                    apiVersion?.let { mapOf("API Version" to it) }
                                )
                            }
                        }
                    }
                    val failure = Failure(error)
                    // Server errors are retried; the retry delivers the outcome later
                    if (code in SERVER_ERROR_RANGE) {
                        retryOrDeliver(call, failure, true)
                        // A null result leaves view unresumed here; the retry delivers the outcome
                        // later.
                        null
                    } else {
                        failure
                    }
                } else {
                    Failure(ApiError.InternalError(response.raw.toString()))
                }
            }
        result?.let {
            view.resume(it)
        }
    }
}
