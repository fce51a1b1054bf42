package com.belnolia.beanstalkhps.gambanapp.launch

import android.os.Looper
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/** The start: the launcher activity routes a first start (no account, no cookies) to the landing page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {

    companion object {
        private val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    @Test
    fun firstStartShowsLandingPage() {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host)
        val deadline = System.currentTimeMillis() + 20_000
        while (nav.currentDestination?.id == R.id.loadingFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(R.id.landingPageFragment, nav.currentDestination?.id)
    }
}
