package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

import androidx.fragment.app.Fragment
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.views.unavailable.GooglePlayUnavailableDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The plans screen of an account without a licence on a device without Play's billing: Play is unavailable. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SubscriptionPlansTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun withoutPlayBillingThePlansShowTheUnavailableDialog() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "plans@example.test")
        // This build pays on the web page: the plans screen is reached by the graph.
        Screens.open<Fragment>(activity, R.id.subscriptionPlansFragment)
        Device.runUntil { Screens.destination(activity) == R.id.googlePlayUnavailableDialog }
        assertEquals(R.id.googlePlayUnavailableDialog, Screens.destination(activity))
        Screens.shown<GooglePlayUnavailableDialog>(activity)
    }
}
