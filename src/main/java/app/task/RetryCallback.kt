/*
 * Bridges a Retrofit call to a CompletableDeferred holding a Result, retrying transient failures
 * first. Transport failures other than UnknownHostException, and 5xx responses with a non-empty
 * body, go through retryOrDeliver. It re-enqueues a clone of the call with this same instance, so
 * retryCount accumulates across attempts. Other error responses are mapped to an ApiError and
 * delivered at once, and successes become Ok. hasNetwork turns true on every response and false
 * when retryOrDeliver stops retrying.
 */
package app.task

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.github.michaelbull.result.Result
import app.mainthread.MainThreadExecutor
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import logging.ErrorReporter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import messaging.notification.NetworkRepository
import java.net.UnknownHostException
import kotlin.reflect.KClass

class RetryCallback(
    val view: CompletableDeferred<Result<*, *>>,
    val errorType: KClass<*>,
    val executor: MainThreadExecutor,
    val parser: Gson,
    val networkRepository: NetworkRepository
) : Callback<Any> {

    companion object {
        val SERVER_ERROR_RANGE = 500..599
    }

    var retryCount = 0

    fun retryOrDeliver(call: Call<Any>, failure: Err<ApiError<ApiErrorCode>>, retry: Boolean) {
        // Counting before the test allows at most two retries: the first and second failures raise
        // the count to 1 and 2 and retry, and the third reaches 3 and is delivered.
        retryCount++
        if (retry && retryCount < 3) {
            // Exponential backoff plus up to a second of random jitter
            var delay = 500L
            // The delay is 500 ms doubled retryCount times, so the first retry waits 1000 ms and
            // the second 2000 ms, each plus 0 to 999 ms.
            for (i in 0 until retryCount) {
                delay *= 2
            }
            delay += (0..999).random()
            // A clone is enqueued because a Retrofit Call can only be executed once.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ call.clone().enqueue(this) }, delay)
        } else {
            view.complete(failure)
            networkRepository.hasNetwork.value = false
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        retryOrDeliver(
            call, Err(ApiError.NetworkError), t !is UnknownHostException
        )
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        networkRepository.hasNetwork.value = true
        val result: Result<*, *>? =
            if (response.isSuccessful) {
                response.body()
                    ?.let { Ok(it) } ?: Ok(Unit)
            } else {
                val message = response.errorBody()?.string()
                if (!message.isNullOrEmpty()) {
                    val code = response.code()
                    val error: ApiError<ApiErrorCode> = when {
                        code in SERVER_ERROR_RANGE -> ApiError.InternalError(message)
                        code == 403 -> ApiError.Unauthorized
                        else -> {
                            runCatching {
                                val name = parser.fromJson(
                                    message,
                                    com.belnolia.beanstalkhps.domain.model.feature.Error::class.java
                                ).error
                                // Matches the parsed error name against the simple class names of
                                // errorType's sealed subclasses that are objects and carry this
                                // HTTP code. Any parse or cast exception, or no match, falls back
                                // to InternalError and a report.
                                errorType.sealedSubclasses.mapNotNull { api ->
                                    api.objectInstance as ApiErrorCode?
                                }.groupBy { it.code }[code]
                                    ?.find { api ->
                                        api.javaClass.simpleName == name
                                    }?.let { ApiError.EndpointError(it) }
                            }.getOrNull() ?: ApiError.InternalError(message).apply {
                                val apiVersion = response.headers()["x-api-version"]
                                ErrorReporter.report(
                                    "Internal error: $message",
                                    null,
                                    apiVersion?.let { mapOf("API Version" to it) }
                                )
                            }
                        }
                    }
                    val failure = Err(error)
                    // Server errors are retried; the retry delivers the outcome later
                    if (code in SERVER_ERROR_RANGE) {
                        retryOrDeliver(call, failure, true)
                        // Null tells the code below not to complete the deferred yet.
                        null
                    } else {
                        failure
                    }
                } else {
                    // An error response with an absent or empty body is delivered directly,
                    // without retry, even for a 5xx code.
                    Err(ApiError.InternalError(response.raw().toString()))
                }
            }
        result?.let {
            view.complete(it)
        }
    }
}
