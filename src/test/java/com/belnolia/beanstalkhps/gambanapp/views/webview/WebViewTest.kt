package com.belnolia.beanstalkhps.gambanapp.views.webview

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A page of the app's site opened in the app's web view carries the signed-in session. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebViewTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pageOpenedFromTheMenuIsSignedIn() {
        backend.start()
        backend.register("web@example.test", "Tr1cky-Pass-42")
        Device.prepare()
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login("web@example.test", "Tr1cky-Pass-42") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id == R.id.verifyEmailFragment }
        // Menu (toolbar icon) -> technical support -> support centre, the site's support page.
        activity.findViewById<View>(R.id.ivMenu).performClick()
        val support = activity.getString(R.string.menu_technical_support)
        val item = { activity.findViewById<RecyclerView>(R.id.rv_menu_items)?.children?.firstOrNull { it.findViewById<TextView>(R.id.itemMenuTitle).text == support } }
        runUntil { item() != null }
        item()!!.performClick()
        runUntil { activity.findViewById<View>(R.id.btnSupportCentre) != null }
        activity.findViewById<View>(R.id.btnSupportCentre).performClick()
        val web = { activity.findViewById<WebView>(R.id.webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        runUntil { web() != null }
        val page = Device.webPage(web()!!)
        assertTrue(page, page.contains("/support") && page.contains("Signed in as web@example.test"))
    }
}
