package com.belnolia.beanstalkhps.gambanapp.views.personalisation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.message
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.type
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import com.belnolia.beanstalkhps.gambanapp.views.hobby.HobbyFragment
import com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebFragment
import com.belnolia.beanstalkhps.gambanapp.views.timeandspend.TimeAndSpendFragment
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
    private fun FragmentActivity.answer(amount: String) {
        Screens.shown<TimeAndSpendFragment>(this)
        type(R.id.itHours, "10")
        type(R.id.itAmount, amount)
        click(R.id.btnContinue)
        Screens.shown<HobbyFragment>(this)
        click(R.id.cbArts)
        click(R.id.btn_continue)
    }

    @Test
    fun timeSpendAndHobbiesReachTheProfile() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, EMAIL)
        activity.findNavController(R.id.main_nav_host).navigate(R.id.personalisationFragment, bundleOf("isNewUser" to true))
        Screens.shown<PersonalisationFragment>(activity)
        activity.click(R.id.btnContinue)
        activity.answer("-5")
        assertEquals(activity.getString(R.string.error_account_spending), activity.message(R.string.error_account_spending))
        assertEquals(R.id.hobbyFragment, Screens.destination(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        activity.answer("40")
        Screens.shown<RegisterWebFragment>(activity) // back to the start-up routing
        val profile = JSONObject(backend.call(EMAIL, PASSWORD, "/v2/client/profile"))
        assertEquals("10 40 [\"art\"]", "${profile["WeeklyGamblingHours"]} ${profile.getJSONObject("MonthlyGamblingSpend").getInt("Amount")} ${profile["Hobbies"]}")
    }

    private companion object {
        const val EMAIL = "personal@example.test"
    }
}
