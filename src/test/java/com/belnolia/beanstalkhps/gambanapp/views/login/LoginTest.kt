package com.belnolia.beanstalkhps.gambanapp.views.login

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.FacebookAnswer
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.junit.AfterClass
import com.facebook.login.LoginClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Log in: landing page -> login screen -> e-mail and password of an account on the stand-in -> the next screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LoginTest {

    companion object {
        private const val PASSWORD = "Tr1cky-Pass-42"
        private val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.start()
            // The accounts the tests sign in with (country GB): by e-mail (unverified), and by Facebook.
            register("/v2/clients/register/app", """{"Credentials":{"Username":"login@example.test","Password":"$PASSWORD"},"ClientData":{"FirstName":"Ann","Locales":["en-GB"]}}""")
            register("/v2/clients/register/app/social", """{"Credentials":{"Platform":"Facebook","AuthToken":"fb-token-1"},"ClientData":{"Email":"fb@example.test","FirstName":"Ann","Locales":["en-GB"]}}""")
        }

        private fun register(path: String, body: String) {
            val response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("${backend.url}$path"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString())
            check(response.statusCode() == 200) { response.body() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    /** Starts the app on its landing page and opens the login screen from there. */
    private fun openLogin(): Activity {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id == R.id.landingPageFragment }
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        runUntil { nav.currentDestination?.id == R.id.loginFragment && activity.findViewById<EditText>(R.id.itEmail) != null }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        return activity
    }

    private fun Activity.logIn(email: String, password: String) {
        findViewById<EditText>(R.id.itEmail).setText(email)
        findViewById<EditText>(R.id.itPassword).setText(password)
        findViewById<android.view.View>(R.id.btn_login).performClick()
    }

    @Test
    fun loginWithAccountOfTheBackendGoesOnPerRouting() {
        val activity = openLogin()
        val nav = activity.findNavController(R.id.main_nav_host)
        activity.logIn("login@example.test", PASSWORD)
        runUntil { nav.currentDestination?.id.let { it != R.id.loginFragment && it != R.id.loadingFragment } }
        // The account is signed in, has a country and its e-mail is not verified yet.
        assertEquals(R.id.verifyEmailFragment, nav.currentDestination?.id)
    }

    /** The text of the last message the screen showed (Messenger's snackbar). */
    private fun Activity.message(): CharSequence? =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text

    @Test
    fun refusedOrBlankLoginKeepsTheScreenAndSaysWhy() {
        val activity = openLogin()
        val nav = activity.findNavController(R.id.main_nav_host)
        activity.logIn("login@example.test", "Wrong-Pass-0000")
        runUntil(10) { activity.message() != null }
        assertEquals(activity.getString(R.string.exception_cannot_authenticate), activity.message())
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        Thread.sleep(800) // the button drops clicks within 750 ms of the last one
        activity.logIn("", PASSWORD)
        runUntil(5) { activity.message() == activity.getString(R.string.exception_empty_mandatory_field) }
        assertEquals(activity.getString(R.string.exception_empty_mandatory_field), activity.message())
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun facebookSignInOfAnAccountOfTheBackendGoesOnPerRouting() {
        val activity = openLogin()
        val nav = activity.findNavController(R.id.main_nav_host)
        fun signIn(answer: (LoginClient.Request) -> LoginClient.Result, shows: Int?) {
            FacebookAnswer.tap(activity, R.id.btn_social_facebook, answer)
            val message = shows?.let(activity::getString)
            runUntil(if (shows == null) 2 else 10) { message != null && activity.message()?.toString() == message }
            assertEquals(message, activity.message()?.toString())
        }
        // A cancel shows nothing; Facebook's error and an account the backend does not know say so.
        signIn({ LoginClient.Result.createCancelResult(it, "User canceled log in.") }, null)
        signIn({ LoginClient.Result.createErrorResult(it, "Login failed", "The session has expired.") }, R.string.exception_facebook_api_error)
        signIn({ FacebookAnswer.signedIn(it, "fb-token-2", "Bo", "Example", "bo@example.test") }, R.string.exception_facebook_sign_in_error)
        FacebookAnswer.tap(activity, R.id.btn_social_facebook) { FacebookAnswer.signedIn(it, "fb-token-1", "Ann", "Example", "fb@example.test") }
        runUntil { nav.currentDestination?.id.let { it != R.id.loginFragment && it != R.id.loadingFragment } }
        // The account is signed in and verified, and has no licence: this build pays on the web.
        assertEquals(R.id.registerWebFragment, nav.currentDestination?.id)
    }
}
