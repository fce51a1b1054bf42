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
import java.io.File
import java.time.Duration
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files

/** The start: the launcher activity routes a first start (no account, no cookies) to the landing page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {

    companion object {
        private lateinit var backend: Process

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val port = ServerSocket(0).use { it.localPort }
            val store = Files.createTempDirectory("backend-store").toString()
            val java = File(System.getProperty("java.home"), "bin/java").path
            backend = ProcessBuilder(java, "../stubs/backend/BackendServer.java", "--port", "$port",
                "--data", "../stubs/backend/data.json", "--store", store).inheritIO().start()
            val deadline = System.currentTimeMillis() + 30_000
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline && backend.isAlive) { "backend did not start" }
                Thread.sleep(200)
            }
            System.setProperty("belnolia.backend", "http://127.0.0.1:$port")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.destroy()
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
