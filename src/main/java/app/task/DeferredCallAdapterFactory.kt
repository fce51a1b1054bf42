package app.task

import D.i_2
import H.A_2
import app.mainthread.MainThreadExecutor
import app.net2.toKClass
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import g8.U_2
import g8.e_2
import g8.f_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred
import L.D0
import messaging.notification.NetworkRepository

class DeferredCallAdapterFactory(
    val executor: MainThreadExecutor,
    val converter: A_2?,
    val networkRepository: NetworkRepository
) : e_2() {

    override fun a(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: D0
    ): f_2<*, *>? {
        // Any other return type fails here instead of being passed to another factory.
        if (Deferred::class.java != U_2.h(returnType)) {
            throw IllegalStateException("Return type must be Deferred")
        }

        // Each check names its depth (1, 2, 3) so the message shows which nesting level was not
        // generic.
        check(returnType is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>. 1 Is: $returnType"
        }

        val responseType1 = U_2.g(0, returnType)

        check(responseType1 is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>. 2 Is: $responseType1"
        }

        val responseType2 = U_2.g(1, responseType1)

        check(responseType2 is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>. 3 Is: $responseType2"
        }

        // The error code class is the first type argument of the response's second type argument
        val errorType =
            (U_2.g(0, responseType2) as Class<ApiErrorCode>).toKClass()

        // Receives the first type argument unchanged, alongside the error class taken from deeper
        // inside it.
        return i_2(
            responseType1,
            errorType,
            executor,
            converter,
            networkRepository
        )
    }
}
