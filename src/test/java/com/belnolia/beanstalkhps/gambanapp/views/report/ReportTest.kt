package com.belnolia.beanstalkhps.gambanapp.views.report

import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.type
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.views.dashboard.DashboardFragment
import com.belnolia.beanstalkhps.gambanapp.views.reportapp.ReportAppFragment
import com.belnolia.beanstalkhps.gambanapp.views.reportsite.ReportSiteFragment
import com.belnolia.beanstalkhps.gambanapp.views.reportthankyou.ReportThankYouDialog
import org.json.JSONArray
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

    /** [field] of each report of [kind] the stand-in recorded. */
    private fun reported(kind: String, field: String) = JSONArray(backend.uploads(kind)).let { all -> List(all.length()) { all.getJSONObject(it).getJSONObject("body")[field] } }

    @Test
    fun appAndSiteReportsReachTheBackend() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "report@example.test")
        Screens.open<ReportFragment>(activity, R.id.reportFragment)
        activity.click(R.id.btnReportApp)
        val report = Screens.shown<ReportAppFragment>(activity).requireView().findViewById<View>(R.id.btnReport)
        activity.type(R.id.itApp, "  ")
        runUntil(2) { report.isEnabled }
        assertFalse("a blank name cannot be reported", report.isEnabled)
        activity.type(R.id.itApp, "Lucky Spins")
        activity.click(R.id.btnReport)
        Screens.shown<DashboardFragment>(activity)
        assertEquals(listOf("Lucky Spins"), reported("reportApp", "App"))

        Screens.open<ReportFragment>(activity, R.id.reportFragment)
        activity.click(R.id.btnReportSite)
        Screens.shown<ReportSiteFragment>(activity)
        activity.type(R.id.itSite, "spins.example")
        activity.click(R.id.btnReport)
        Screens.shown<ReportThankYouDialog>(activity)
        assertEquals(listOf("spins.example"), reported("reportWebsite", "Website"))
    }
}
