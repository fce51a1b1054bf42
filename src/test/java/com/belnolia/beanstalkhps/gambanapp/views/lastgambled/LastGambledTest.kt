package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

import android.widget.DatePicker
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.views.gambled.GambledFragment
import com.belnolia.beanstalkhps.gambanapp.views.progress.ProgressFragment
import com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebFragment
import com.belnolia.beanstalkhps.gambanapp.views.resetprogress.ResetProgressDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The last time the user gambled: a confirmed date is stored on the stand-in; "I gambled" resets it to now. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LastGambledTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    private fun lastGambled() = Instant.parse(JSONObject(backend.call(EMAIL, PASSWORD, "/v2/client/profile")).getString("LastTimeGambled"))

    @Test
    fun confirmedDateIsStoredAndIGambledResetsTheCounter() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, EMAIL)
        val day = LocalDate.now().minusDays(40)
        val picker = Screens.open<LastGambledFragment>(activity, R.id.lastGambledFragment).requireView().findViewById<DatePicker>(R.id.dateSpinner)
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        activity.click(R.id.btn_continue)
        Screens.shown<ConfirmLastGambledDialog>(activity)
        activity.click(R.id.btnContinue)
        Screens.shown<RegisterWebFragment>(activity) // back to the start-up routing
        assertEquals(day, lastGambled().atZone(ZoneId.systemDefault()).toLocalDate())

        val reset = Instant.now().minusSeconds(5)
        Screens.open<ProgressFragment>(activity, R.id.progressFragment)
        activity.click(R.id.progress_gambled)
        Screens.shown<GambledFragment>(activity)
        activity.click(R.id.gambled_reset)
        Screens.shown<ResetProgressDialog>(activity)
        activity.click(R.id.reset_progress_reset)
        Screens.shown<RegisterWebFragment>(activity)
        assertTrue("reset to now", lastGambled().isAfter(reset))
    }

    private companion object {
        const val EMAIL = "gambled@example.test"
    }
}
