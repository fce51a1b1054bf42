package com.belnolia.beanstalkhps.gambanapp.views.progress

import android.view.View
import android.widget.TextView
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateLastGambledRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileMonthlyGamblingSpendRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileRequest
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Instant
import java.time.temporal.ChronoUnit

/** My progress: the time and money saved since the stored last-gambled date, at the stored weekly hours and monthly spend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProgressTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun timeAndMoneySavedFollowTheLastGambledDateAndSpend() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "progress@example.test")
        // As the personalisation and last-gambled screens store them: 10 hours a week and £100 a month, until two weeks ago.
        val repository = ((activity.application as InjectableApplication).generatedComponent() as AppComponent).featureRepository.get()
        runBlocking {
            repository.updateProfile(UpdateProfileRequest(UpdateProfileMonthlyGamblingSpendRequest(100f, "GBP"), 10, emptyList(), null))
            repository.updateLastGambled(UpdateLastGambledRequest(Instant.now().minus(14, ChronoUnit.DAYS).toString()))
        }
        val screen = Screens.open<ProgressFragment>(activity, R.id.navButton_myprogress).requireView()
        val money = screen.findViewById<TextView>(R.id.nv_saved_money)
        runUntil { money.text.isNotEmpty() }
        // Two weeks at 10 hours a week; 14 of an average month's 30.44 days at £100 a month.
        val time = screen.findViewById<View>(R.id.tv_saved_time)
        assertEquals("20", time.findViewById<TextView>(R.id.tv_number).text.toString())
        assertEquals(activity.getString(R.string.progress_unit_hours), time.findViewById<TextView>(R.id.tv_label).text.toString())
        assertEquals("£46.00", money.text.toString())
    }
}
