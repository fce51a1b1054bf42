package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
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
import org.junit.Assert.assertEquals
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

/** The perks tab of a signed-in account: the stand-in's perks come with the device's network, and the banner tells of its loss. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PerksTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun perksFillOnOpenAndTheBannerShowsWithoutNetwork() {
        backend.start()
        val account = """{"Credentials":{"Username":"perks@example.test","Password":"Tr1cky-Pass-42"},"ClientData":{"FirstName":"Ann","Locales":["en"]}}"""
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("${backend.url}/v2/clients/register/app"))
            .POST(HttpRequest.BodyPublishers.ofString(account)).build(), HttpResponse.BodyHandlers.discarding())
        Device.prepare()
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login("perks@example.test", "Tr1cky-Pass-42") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        runUntil { nav.currentDestination?.id.let { it != null && it != R.id.loadingFragment } }

        nav.navigate(R.id.action_global_perksFragment)
        val adapter = { activity.findViewById<RecyclerView>(R.id.perksList)?.adapter as PerksAdapter? }
        runUntil { adapter()?.perks.orEmpty().isNotEmpty() }
        // No pull to refresh: the stand-in's offered perks (the expired one is not served).
        assertEquals(listOf("Free budgeting course", "Discounted gym pass"), adapter()?.perks?.map { it.title })
        val banner = activity.findViewById<View>(R.id.banner_no_internet)
        assertEquals(View.GONE, banner.visibility)

        // The network loses its validation: the no-internet banner shows.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val lost = NetworkCapabilities(connectivity.getNetworkCapabilities(network))
        shadowOf(lost).removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, lost)
        runUntil(5) { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
    }
}
