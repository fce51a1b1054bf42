package com.belnolia.beanstalkhps.gambanapp.views.menu

import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.cookies2.SessionCookieProvider
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The menu of a signed-in account: log out ends the session on the backend, not only on the device. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MenuTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun logOutEndsTheSessionOnTheBackend() {
        backend.start()
        backend.register("logout@example.test", PASSWORD, verify = true)
        Device.prepare()
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login("logout@example.test", PASSWORD) }
        val session = runBlocking { (component.permissionChecker.get() as SessionCookieProvider).getSessionCookie("user_session") }!!.value
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id.let { it != null && it != R.id.loadingFragment } }
        nav.navigate(R.id.nav_preferences) // what the toolbar's menu icon opens
        val logOut = activity.getString(R.string.menu_logout)
        val item = { activity.findViewById<RecyclerView>(R.id.rv_menu_items)?.children?.firstOrNull { it.findViewById<TextView>(R.id.itemMenuTitle).text == logOut } }
        runUntil { item() != null }
        item()!!.performClick()
        runUntil { nav.currentDestination?.id == R.id.landingPageFragment }
        assertEquals(R.id.landingPageFragment, nav.currentDestination?.id)
        // The backend no longer knows the session the device held.
        val status = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("${backend.url}/v2/client/status")).header("Cookie", session).build(),
            HttpResponse.BodyHandlers.ofString())
        assertEquals(403, status.statusCode())
    }

    private companion object {
        const val PASSWORD = "Tr1cky-Pass-42"
    }
}
