package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import android.app.Activity
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.FacebookAnswer
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import android.widget.TextView
import com.facebook.login.LoginClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * Register: landing page -> create account -> register with e-mail -> account on the stand-in -> next
 * screen; or with Facebook -> register-social, filled with the Facebook account's names and e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RegisterWithEmailTest {

    companion object {
        private const val PASSWORD = "Tr1cky-Pass-42"
        private val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    /** Starts the app and goes from the landing page to the register screen. */
    private fun openRegister(): Activity {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id == R.id.landingPageFragment }
        activity.findViewById<View>(R.id.btn_create_account).performClick()
        // The app's pages come first; their own create-account button leads on.
        runUntil { nav.currentDestination?.id == R.id.adsFragment && activity.findViewById<View>(R.id.rv_ads) != null }
        activity.findViewById<View>(R.id.btn_create_account).performClick()
        runUntil { activity.findViewById<View>(R.id.btn_register_manually) != null }
        return activity
    }

    /** Goes on to the e-mail form, fills it in and sends it. */
    private fun register(email: String): Activity {
        val activity = openRegister()
        val nav = activity.findNavController(R.id.main_nav_host)
        activity.findViewById<View>(R.id.btn_register_manually).performClick()
        runUntil { activity.findViewById<View>(R.id.itFirstName) != null }
        assertEquals(R.id.registerWithEmailFragment, nav.currentDestination?.id)
        activity.findViewById<EditText>(R.id.itFirstName).setText("Ann")
        activity.findViewById<EditText>(R.id.itLastName).setText("Example")
        activity.findViewById<EditText>(R.id.itEmail).setText(email)
        activity.findViewById<EditText>(R.id.itEmailConfirm).setText(email)
        activity.findViewById<EditText>(R.id.itPassword).setText(PASSWORD)
        activity.findViewById<EditText>(R.id.itPasswordConfirm).setText(PASSWORD)
        (activity.findViewById<View>(R.id.cbEula) as Checkable).isChecked = true
        val send = activity.findViewById<View>(R.id.btnContinue)
        // The button waits for the password's strength (rated against the backend's breach range).
        runUntil { send.isEnabled }
        assertTrue("the form stays closed", send.isEnabled)
        send.performClick()
        return activity
    }

    @Test
    fun registrationCreatesTheAccountAndGoesOnPerRouting() {
        val activity = register("new@example.test")
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id.let { it != R.id.registerWithEmailFragment && it != R.id.loadingFragment } }
        // A new account is signed in and has to verify its e-mail first.
        assertEquals(R.id.verifyEmailFragment, nav.currentDestination?.id)
        val login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("${backend.url}/v2/clients/login/app"))
            .POST(HttpRequest.BodyPublishers.ofString("""{"Username":"new@example.test","Password":"$PASSWORD"}""")).build(),
            HttpResponse.BodyHandlers.ofString())
        assertEquals(login.body(), 200, login.statusCode())
    }

    @Test
    fun emailInUseKeepsTheFormAndSaysSo() {
        val taken = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("${backend.url}/v2/clients/register/app"))
            .POST(HttpRequest.BodyPublishers.ofString(
                """{"Credentials":{"Username":"taken@example.test","Password":"$PASSWORD"},"ClientData":{"FirstName":"Ann","Locales":["en-GB"]}}"""))
            .build(), HttpResponse.BodyHandlers.ofString())
        assertEquals(taken.body(), 200, taken.statusCode())
        val activity = register("taken@example.test")
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil(10) { activity.findViewById<View>(R.id.emailInUseError)?.visibility == View.VISIBLE }
        assertEquals(R.id.registerWithEmailFragment, nav.currentDestination?.id)
        assertTrue(activity.findViewById<View>(R.id.emailInUseError).visibility == View.VISIBLE)
    }

    @Test
    fun facebookAccountOpensRegisterSocialFilled() {
        val activity = openRegister()
        val nav = activity.findNavController(R.id.main_nav_host)
        fun message() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        // A cancel shows nothing; Facebook's error says so.
        FacebookAnswer.tap(activity, R.id.btn_social_facebook) { LoginClient.Result.createCancelResult(it, "User canceled log in.") }
        runUntil(2) { message() != null }
        assertEquals(null, message())
        FacebookAnswer.tap(activity, R.id.btn_social_facebook) { LoginClient.Result.createErrorResult(it, "Login failed", "The session has expired.") }
        runUntil(5) { message() != null }
        assertEquals(activity.getString(R.string.errorRequestOAuthFacebook), message())
        FacebookAnswer.tap(activity, R.id.btn_social_facebook) { FacebookAnswer.signedIn(it, "fb-token-3", "Cy", "Example", "cy@example.test") }
        runUntil { nav.currentDestination?.id == R.id.registerSocialFragment && activity.findViewById<EditText>(R.id.it_email) != null }
        assertEquals(listOf("Cy", "Example", "cy@example.test"),
            listOf(R.id.it_first_name, R.id.it_last_name, R.id.it_email).map { activity.findViewById<EditText>(it).text.toString() })
    }
}
