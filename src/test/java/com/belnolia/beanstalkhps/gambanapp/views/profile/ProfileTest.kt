package com.belnolia.beanstalkhps.gambanapp.views.profile

import android.widget.EditText
import android.widget.Spinner
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.find
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.message
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.open
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.type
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
        backend.register(EMAIL, PASSWORD, verify = true)
        backend.call(EMAIL, PASSWORD, "/v2/client/profile",
            """{"MonthlyGamblingSpend":{"Amount":50,"Currency":"EUR"},"WeeklyGamblingHours":12,"Hobbies":["art"]}""")
        val activity = Screens.startSignedIn(EMAIL)
        activity.open(R.id.profileFragment)
        val hours = activity.find<EditText>(R.id.itHours)!!
        runUntil { hours.text.toString() == "12" }
        assertEquals("12 50 EUR", "${hours.text} ${activity.find<EditText>(R.id.itAmount)!!.text} ${activity.find<Spinner>(R.id.sCurrency)!!.selectedItem}")

        activity.type(R.id.itHours, "200") // a week has 168 hours
        activity.click(R.id.btnSave)
        assertEquals(activity.getString(R.string.error_invalid_time), activity.message(R.string.error_invalid_time))
        Thread.sleep(800) // the button drops clicks within 750 ms of the last one
        activity.type(R.id.itHours, "20")
        activity.click(R.id.btnSave)
        assertEquals(activity.getString(R.string.profile_updated), activity.message(R.string.profile_updated))
        val saved = JSONObject(backend.call(EMAIL, PASSWORD, "/v2/client/profile"))
        assertEquals("20 50 EUR [\"art\"]", "${saved["WeeklyGamblingHours"]} ${saved.getJSONObject("MonthlyGamblingSpend").getInt("Amount")} " +
            "${saved.getJSONObject("MonthlyGamblingSpend")["Currency"]} ${saved["Hobbies"]}")
    }

    private companion object {
        const val EMAIL = "profile@example.test"
    }
}
