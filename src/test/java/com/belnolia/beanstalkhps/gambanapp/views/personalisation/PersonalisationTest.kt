package com.belnolia.beanstalkhps.gambanapp.views.personalisation

import android.app.Activity
import androidx.core.os.bundleOf
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.destination
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.message
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.open
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.reach
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.type
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Personalisation: time and spend, then hobbies, saved to the account's profile on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PersonalisationTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    /** Time and spend -> hobbies (art ticked) -> continue. */
    private fun Activity.answer(amount: String) {
        reach(R.id.timeAndSpendFragment)
        type(R.id.itHours, "10")
        type(R.id.itAmount, amount)
        click(R.id.btnContinue)
        reach(R.id.hobbyFragment)
        click(R.id.cbArts)
        click(R.id.btn_continue)
    }

    @Test
    fun timeSpendAndHobbiesReachTheProfile() {
        backend.start()
        backend.register(EMAIL, PASSWORD, verify = true)
        val activity = Screens.startSignedIn(EMAIL)
        activity.open(R.id.personalisationFragment, bundleOf("isNewUser" to true))
        activity.click(R.id.btnContinue)
        activity.answer("-5")
        assertEquals(activity.getString(R.string.error_account_spending), activity.message(R.string.error_account_spending))
        assertEquals(R.id.hobbyFragment, activity.destination())

        activity.onBackPressedDispatcher.onBackPressed()
        activity.answer("40")
        activity.reach(R.id.registerWebFragment) // back to the start-up routing
        val profile = JSONObject(backend.call(EMAIL, PASSWORD, "/v2/client/profile"))
        assertEquals("10 40 [\"art\"]", "${profile["WeeklyGamblingHours"]} ${profile.getJSONObject("MonthlyGamblingSpend").getInt("Amount")} ${profile["Hobbies"]}")
    }

    private companion object {
        const val EMAIL = "personal@example.test"
    }
}
