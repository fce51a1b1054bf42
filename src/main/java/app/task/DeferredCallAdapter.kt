package app.task

import app.mainthread.MainThreadExecutor
import com.github.michaelbull.result.Result
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import messaging.notification.NetworkRepository
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Turns a Retrofit call into a Deferred that completes with Ok(body) or Err(ApiError); the call is
 * sent at once and cancelled when the Deferred is cancelled. [errorType] is the endpoint's sealed
 * error-code class that RetryCallback matches error bodies against.
 */
class DeferredCallAdapter(
    private val responseType: Type,
    private val errorType: KClass<*>,
    private val executor: MainThreadExecutor,
    private val converter: Gson?,
    private val networkRepository: NetworkRepository
) : CallAdapter<Any, Deferred<Result<*, *>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any>): Deferred<Result<*, *>> {
        val deferred = CompletableDeferred<Result<*, *>>()
        deferred.invokeOnCompletion {
            if (deferred.isCancelled) call.cancel()
        }
        call.enqueue(RetryCallback(deferred, errorType, executor, converter ?: Gson(), networkRepository))
        return deferred
    }
}
