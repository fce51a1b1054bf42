package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The perks tab of a signed-in account: the stand-in's perks come with the device's network, the filter narrows them, and the banner tells of the network's loss. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PerksTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun perksFillOnOpenTheFilterNarrowsThemAndTheBannerShowsWithoutNetwork() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "perks@example.test")
        val screen = Screens.open<PerksFragment>(activity, R.id.action_global_perksFragment)
        val titles = { (screen.binding.perksList.adapter as PerksAdapter?)?.perks.orEmpty().map { it.title } }
        runUntil { titles().isNotEmpty() }
        // No pull to refresh: the stand-in's offered perks (the expired one is not served).
        assertEquals(listOf("Free budgeting course", "Discounted gym pass"), titles())

        screen.binding.btnFilter.performClick()
        Screens.filterBy(Screens.shown<PerksFilterDialog>(activity), "wellness")
        runUntil(5) { titles().size < 2 }
        assertEquals(listOf("Discounted gym pass"), titles())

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
