package com.belnolia.beanstalkhps.gambanapp.views.profile

import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.message
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.type
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The profile screen shows the account's profile from the stand-in and saves the user's change there. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProfileTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun showsTheProfileAndSavesAChange() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, EMAIL)
        backend.call(EMAIL, PASSWORD, "/v2/client/profile",
            """{"MonthlyGamblingSpend":{"Amount":50,"Currency":"EUR"},"WeeklyGamblingHours":12,"Hobbies":["art"]}""")
        val form = Screens.open<ProfileFragment>(activity, R.id.profileFragment).binding
        runUntil { form.itHours.text.toString() == "12" }
        assertEquals("12 50 EUR", "${form.itHours.text} ${form.itAmount.text} ${form.sCurrency.selectedItem}")
        runUntil(1) { false } // a later profile state (the network's refresh) overwrites every field

        activity.type(R.id.itHours, "200") // a week has 168 hours
        activity.click(R.id.btnSave)
        assertEquals(activity.getString(R.string.error_invalid_time), activity.message(R.string.error_invalid_time))
        Thread.sleep(800) // the button drops clicks within 750 ms of the last one
        activity.type(R.id.itHours, "20")
        activity.click(R.id.btnSave)
        assertEquals(activity.getString(R.string.profile_updated), activity.message(R.string.profile_updated))
        val saved = JSONObject(backend.call(EMAIL, PASSWORD, "/v2/client/profile"))
        val spend = saved.getJSONObject("MonthlyGamblingSpend")
        assertEquals("20 50 EUR [\"art\"]", "${saved["WeeklyGamblingHours"]} ${spend.getInt("Amount")} ${spend["Currency"]} ${saved["Hobbies"]}")
    }

    private companion object {
        const val EMAIL = "profile@example.test"
    }
}
