package com.belnolia.beanstalkhps.gambanapp.views.loading

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.account.PaymentStatus
import app.cookies2.SessionCookieProvider
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * The start-up decision (LoadingFragment -> StateSource) for a signed-in account, against the
 * stand-in backend: the account is registered on the backend, then signed in through the app's
 * LoginUseCase, so the app's cookie store holds its session as after a sign-in on the device.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartupRoutingTest {
    private val backend = Backend()
    private val http = HttpClient.newHttpClient()

    @After
    fun tearDown() = backend.stop()

    private fun post(path: String, body: String): HttpResponse<String> = http.send(
        HttpRequest.newBuilder(URI("${backend.url}$path")).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
        HttpResponse.BodyHandlers.ofString())

    /** Registers an account on the stand-in (not through the app); the verification mail's link verifies it on request. */
    private fun registerAccount(email: String, verify: Boolean = false) {
        val response = post("/v2/clients/register/app",
            """{"Credentials":{"Username":"$email","Password":"$PASSWORD"},"ClientData":{"FirstName":"Ann","Locales":["en"]}}""")
        assertEquals(response.body(), 200, response.statusCode())
        if (verify) {
            val link = Regex("\"link\"\\s*:\\s*\"([^\"]+)\"").findAll(Files.readString(backend.store.resolve("mail.jsonl"))).last().groupValues[1]
            http.send(HttpRequest.newBuilder(URI(link)).build(), HttpResponse.BodyHandlers.ofString())
        }
    }

    private fun component(): AppComponent {
        Device.prepare()
        return ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
    }

    private fun signIn(component: AppComponent, email: String) {
        assertEquals(PaymentStatus.GRACE, runBlocking { LoginUseCase(component.featureRepository.get()).login(email, PASSWORD) })
    }

    /** Starts the launcher activity and lets the loading screen decide; returns where it went. */
    private fun startApp(): NavController {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        val deadline = System.currentTimeMillis() + 20_000
        while (nav.currentDestination?.id == R.id.loadingFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return nav
    }

    @Test
    fun signedInAccountWithoutCountryIsAskedForItsCountry() {
        // Content whose accounts get no default country.
        val data = Files.createTempFile("data", ".json")
        Files.writeString(data, Files.readString(Path.of("../stubs/backend/data.json"))
            .replace(Regex("\"defaultCountry\"\\s*:\\s*\"[A-Z]+\""), "\"defaultCountry\": \"\""))
        backend.start(data)
        registerAccount("nocountry@example.test")
        signIn(component(), "nocountry@example.test")
        assertEquals(R.id.countrySelectorDialog, startApp().currentDestination?.id)
    }

    @Test
    fun signedInAccountWithoutLicenceIsShownThePlans() {
        backend.start()
        registerAccount("unpaid@example.test", verify = true)
        signIn(component(), "unpaid@example.test")
        // The plans screen stays under the dialog that says Google Play is unavailable (no Play Store here).
        assertEquals(R.id.subscriptionPlansFragment, startApp().getBackStackEntry(R.id.subscriptionPlansFragment).destination.id)
    }

    @Test
    fun unverifiedAccountIsAskedToVerifyItsEmail() {
        backend.start()
        registerAccount("unverified@example.test")
        signIn(component(), "unverified@example.test")
        assertEquals(R.id.verifyEmailFragment, startApp().currentDestination?.id)
    }

    @Test
    fun sessionTheBackendNoLongerKnowsIsLoggedOut() {
        backend.start()
        registerAccount("ended@example.test")
        val component = component()
        signIn(component, "ended@example.test")
        // The backend starts again without the session (fresh store): the status call answers 403.
        backend.stop()
        backend.start(store = Files.createTempDirectory("backend-store"))
        assertEquals(R.id.loginFragment, startApp().currentDestination?.id)
        val cookies = component.permissionChecker.get() as SessionCookieProvider
        assertNull(runBlocking { cookies.getSessionCookie("user_session") })
    }

    @Test
    fun signedInWithoutNetworkShowsTheNoInternetError() {
        backend.start()
        registerAccount("offline@example.test")
        signIn(component(), "offline@example.test")
        backend.stop()
        assertEquals(R.id.noInternetDialog, startApp().currentDestination?.id)
    }

    private companion object {
        const val PASSWORD = "Tr1cky-Pass-42"
    }
}
