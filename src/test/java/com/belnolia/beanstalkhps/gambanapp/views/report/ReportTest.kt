package com.belnolia.beanstalkhps.gambanapp.views.report

import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.find
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.open
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.reach
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.type
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Report an app or a site that is not blocked: the report reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReportTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    /** The kind of the last upload the stand-in recorded and its [field]. */
    private fun lastReport(field: String) = JSONObject(backend.records("uploads.jsonl").last()).let { "${it["kind"]} ${it.getJSONObject("body")[field]}" }

    @Test
    fun appAndSiteReportsReachTheBackend() {
        backend.start()
        backend.register("report@example.test", PASSWORD, verify = true)
        val activity = Screens.startSignedIn("report@example.test")
        activity.open(R.id.reportFragment)
        activity.click(R.id.btnReportApp)
        activity.reach(R.id.reportAppFragment)
        activity.type(R.id.itApp, "  ")
        val report = activity.find<View>(R.id.btnReport)!!
        runUntil(2) { report.isEnabled }
        assertFalse("a blank name cannot be reported", report.isEnabled)
        activity.type(R.id.itApp, "Lucky Spins")
        activity.click(R.id.btnReport)
        assertEquals(R.id.dashboardFragment, activity.reach(R.id.dashboardFragment))
        assertEquals("reportApp Lucky Spins", lastReport("App"))

        activity.open(R.id.reportFragment)
        activity.click(R.id.btnReportSite)
        activity.reach(R.id.reportSiteFragment)
        activity.type(R.id.itSite, "spins.example")
        activity.click(R.id.btnReport)
        assertEquals(R.id.reportThankYouDialog, activity.reach(R.id.reportThankYouDialog))
        assertEquals("reportWebsite spins.example", lastReport("Website"))
    }
}
