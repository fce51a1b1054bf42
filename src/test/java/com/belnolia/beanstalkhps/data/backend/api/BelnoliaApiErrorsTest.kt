package com.belnolia.beanstalkhps.data.backend.api

import android.os.Looper
import app.mainthread.MainThreadExecutor
import app.task.DeferredCallAdapterFactory
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.LoginApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginRequest
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.notification.NetworkRepository
import network.json.JsonConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.net.InetSocketAddress

/**
 * The backend API as the app wires it (app/di/ProviderFactory case 3: Gson with UpperCamelCase
 * keys, the JSON converter, the Deferred<Result> call adapter), against a local HTTP server:
 * answers and error bodies become the results the screens match on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BelnoliaApiErrorsTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private val network = object : NetworkRepository {
        override val networkEvents = MutableSharedFlow<Unit>()
        override val hasNetwork = MutableStateFlow(false)
    }

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} $body"
            val (code, answer) = when {
                exchange.requestURI.path == "/v2/client/profile" -> 403 to """{"Error":"Unauthorized"}"""
                body.contains("\"Password\":\"right\"") -> 200 to
                    """{"UserId":"u1","EmailVerified":true,"RequiresVerification":false,"LicenseStatus":"Inactive",
                       "HasPaymentMethod":false,"HasExpired":true,"UserCountry":"GB","AvailableCountries":["GB"],
                       "AvailableCurrencies":["GBP"],"FirstName":"Ann"}"""
                else -> 401 to """{"Error":"CannotAuthenticate","Message":"wrong email or password"}"""
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun api(): BelnoliaApi {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
        val executor = MainThreadExecutor()
        return Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .callbackExecutor(executor)
            .addConverterFactory(JsonConverterFactory(gson, 0))
            .addCallAdapterFactory(DeferredCallAdapterFactory(executor, gson, network))
            .build()
            .create(BelnoliaApi::class.java)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> Deferred<T>.awaitOnMainLooper(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (!isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return getCompleted()
    }

    @Test
    fun loginAnswersUserDetailsOrTheEndpointsOwnErrorCode() {
        val ok = api().login(LoginRequest("ann@example.test", "right")).awaitOnMainLooper()
        assertEquals("Ann", (ok as Ok).value.firstName)
        assertTrue(requests.last().contains("\"Username\":\"ann@example.test\""))
        assertTrue(network.hasNetwork.value)

        val refused: Result<*, ApiError<LoginApiError>> =
            api().login(LoginRequest("ann@example.test", "wrong")).awaitOnMainLooper()
        val error = (refused as Err).error
        assertSame(LoginApiError.CannotAuthenticate, (error as ApiError.EndpointError).endpoint)
    }

    @Test
    fun forbiddenMeansTheSessionIsGone() {
        val result = api().getProfile().awaitOnMainLooper()
        assertSame(ApiError.Unauthorized, (result as Err).error)
    }
}
