package com.belnolia.beanstalkhps.gambanapp.views.taketour

import android.view.View
import android.widget.TextView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.dashboard.DashboardFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The offer of a tour: taken, the overlay walks through the app's parts; "not now" records the tour on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TakeTourTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    private fun offerTour(email: String): MainActivity {
        backend.start()
        Device.prepare()
        return Screens.signIn(backend, email).also { Screens.open<TakeTourFragment>(it, R.id.takeTourFragment) }
    }

    @Test
    fun takeTourShowsTheOverlayAndStepsThroughIt() {
        val activity = offerTour("tour@example.test")
        activity.click(R.id.btnTakeTour)
        Screens.shown<DashboardFragment>(activity)
        val tour = activity.findViewById<View>(R.id.tour)
        val title = tour.findViewById<TextView>(R.id.tvTitle)
        runUntil { tour.isShown }
        assertEquals(activity.getString(R.string.tour_menu_title), title.text)
        tour.findViewById<View>(R.id.btnNext).performClick()
        runUntil(5) { title.text == activity.getString(R.string.tour_dashboard_title) }
        assertEquals(activity.getString(R.string.tour_dashboard_title), title.text)
    }

    @Test
    fun notNowRecordsTheTour() {
        val activity = offerTour("notnow@example.test")
        activity.click(R.id.btnNotNow)
        Screens.shown<DashboardFragment>(activity)
        val toured = JSONObject(backend.call("notnow@example.test", PASSWORD, "/v2/client/profile")).getJSONObject("LastTourTimes")
        assertFalse("tour recorded", toured.isNull("Android"))
        assertFalse("no overlay", activity.findViewById<View>(R.id.tour).isShown)
    }
}
