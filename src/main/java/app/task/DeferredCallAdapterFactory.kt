/*
 * Builds a Retrofit call adapter for service methods that return Deferred, taking a response type
 * and an error-code class out of nested generic arguments. The get method walks the return type
 * three levels deep and throws IllegalStateException at the first level that is not parameterized.
 * It then hands the response type, the error class, the executor, the Gson converter and the
 * network repository to DeferredCallAdapter.
 */
package app.task

import com.google.gson.Gson
import app.mainthread.MainThreadExecutor
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred
import messaging.notification.NetworkRepository

class DeferredCallAdapterFactory(
    val executor: MainThreadExecutor,
    val converter: Gson?,
    val networkRepository: NetworkRepository
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Any other return type throws instead of returning null, so Retrofit does not go on to
        // try a later factory.
        if (Deferred::class.java != getRawType(returnType)) {
            throw IllegalStateException("Return type must be Deferred")
        }

        check(returnType is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>. 1 Is: $returnType"
        }

        val responseType1 = getParameterUpperBound(0, returnType)

        check(responseType1 is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>. 2 Is: $responseType1"
        }

        // With a return type Deferred<R<T, E<C>>>, responseType1 is R<T, E<C>>, responseType2 is
        // E<C>, and C becomes the error class.
        val responseType2 = getParameterUpperBound(1, responseType1)

        check(responseType2 is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>. 3 Is: $responseType2"
        }

        // The error code class is the first type argument of the response's second type argument
        val errorType =
            (getParameterUpperBound(0, responseType2) as Class<ApiErrorCode>).kotlin

        return DeferredCallAdapter(
            responseType1,
            errorType,
            executor,
            converter,
            networkRepository
        )
    }
}
