package com.belnolia.beanstalkhps.gambanapp.views.loading

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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
import com.belnolia.beanstalkhps.gambanapp.views.countryselector.CountrySelectorDialog
import com.belnolia.beanstalkhps.gambanapp.views.nointernet.NoInternetDialog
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
import java.nio.file.Files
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

    @After
    fun tearDown() = backend.stop()

    private fun registerAccount(email: String, locale: String = "en-GB", verify: Boolean = false) = backend.register(email, PASSWORD, locale, verify)

    private fun component(): AppComponent {
        Device.prepare()
        return ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
    }

    private fun signIn(component: AppComponent, email: String) {
        assertEquals(PaymentStatus.GRACE, runBlocking { LoginUseCase(component.featureRepository.get()).login(email, PASSWORD) })
    }

    private lateinit var activity: FragmentActivity

    /** Starts the launcher activity and lets the loading screen decide; returns where it went. */
    private fun startApp(): NavController {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        val deadline = System.currentTimeMillis() + 20_000
        while (nav.currentDestination?.id == R.id.loadingFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return nav
    }

    /** The dialog the loading screen opened, once its view is there. */
    private inline fun <reified T : DialogFragment> dialog(): T {
        val find = { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }
        Device.runUntil(10) { find()?.view != null }
        return find()!!
    }

    @Test
    fun accountWithoutCountryChoosesOneAndGoesOn() {
        backend.start()
        registerAccount("nocountry@example.test", locale = "en") // the backend knows no country for it
        signIn(component(), "nocountry@example.test")
        val nav = startApp()
        assertEquals(R.id.countrySelectorDialog, nav.currentDestination?.id)
        val dialog = dialog<CountrySelectorDialog>()
        Device.runUntil(10) { dialog.binding.rvCountries.childCount > 0 }
        dialog.binding.rvCountries.getChildAt(0).performClick()
        dialog.binding.btnSelect.performClick()
        // The country is saved and the loading screen beneath routes on: the e-mail is not verified yet.
        Device.runUntil { nav.currentDestination?.id == R.id.verifyEmailFragment }
        assertEquals(R.id.verifyEmailFragment, nav.currentDestination?.id)
    }

    @Test
    fun signedInAccountWithoutLicencePaysOnTheWeb() {
        backend.start()
        registerAccount("unpaid@example.test", verify = true)
        signIn(component(), "unpaid@example.test")
        // This build is distributed outside the store ("-vanilla"): no Play billing, the plans are paid on the web page.
        assertEquals(R.id.registerWebFragment, startApp().currentDestination?.id)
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
    fun signedInWithoutNetworkShowsTheNoInternetErrorAndRetryRoutesOn() {
        backend.start()
        registerAccount("offline@example.test")
        signIn(component(), "offline@example.test")
        backend.stop()
        val nav = startApp()
        assertEquals(R.id.noInternetDialog, nav.currentDestination?.id)
        // Back online, Retry resolves the start again.
        backend.start()
        dialog<NoInternetDialog>().requireView().findViewById<View>(R.id.btn_retry).performClick()
        Device.runUntil { nav.currentDestination?.id == R.id.verifyEmailFragment }
        assertEquals(R.id.verifyEmailFragment, nav.currentDestination?.id)
    }

    private companion object {
        const val PASSWORD = "Tr1cky-Pass-42"
    }
}
