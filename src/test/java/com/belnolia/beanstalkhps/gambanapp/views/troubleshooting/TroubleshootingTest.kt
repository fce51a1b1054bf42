package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting

import android.content.ComponentName
import android.view.accessibility.AccessibilityEvent
import androidx.navigation.findNavController
import app.backend.repository.BackendApiRepository
import app.di.AppComponent
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfigDnsServers
import com.belnolia.beanstalkhps.domain.model.feature.LicenseStatus
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.belnolia.beanstalkhps.gambanapp.BelnoliaApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.RecorderService
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.message
import com.belnolia.beanstalkhps.gambanapp.launch.connectProtectionService
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService
import com.github.michaelbull.result.getOrThrow
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The troubleshooting screen's recording: Record connects to the app's playback service and plays
 * the playback test while the protection service records what happens; Stop uploads those events.
 * Without the playback service, Record ends in an error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TroubleshootingTest {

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

    private fun uploads(): String = backend.store.resolve("uploads.jsonl").let { if (Files.exists(it)) Files.readString(it) else "" }

    /** The troubleshooting screen of a signed-in, licensed user whose protection service runs. */
    private fun openScreen(activity: MainActivity, email: String): Pair<TroubleshootingFragment, RecorderService> {
        val nav = activity.findNavController(R.id.main_nav_host)
        Device.runUntil { nav.currentDestination?.id != R.id.loadingFragment }
        // A signed-in user; the activation and the licence are given here (the stand-in grants none).
        val component = (activity.application as BelnoliaApplication).generatedComponent() as AppComponent
        val repo = component.featureRepository.get() as BackendApiRepository
        val stored = GlobalScope.async(Dispatchers.IO) {
            repo.register(RegisterRequest.create("Ann", "", email, "Tr1cky-Pass-42", listOf("en-GB"), false))
                .getOrThrow { AssertionError("$it") }
            repo.userStore.saveDeviceConfig(DeviceConfig("device-1", DeviceConfigDnsServers(listOf("192.0.2.53"), emptyList()), true))
            repo.userStore.saveUserDetails(UserDetails("user-1", true, false, LicenseStatus.ActiveSubscription,
                true, false, "GB", listOf("GB"), listOf("GBP"), "Ann"))
        }
        Device.runUntil { stored.isCompleted && repo.profileState.value?.hasExpired == false && repo.statusState.value != null }
        val service = connectProtectionService()
        Device.runUntil { service.protection.get() }

        nav.navigate(R.id.troubleshootingFragment)
        Device.runUntil(2) { false }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as TroubleshootingFragment
        return screen to service
    }

    /** Record on the screen of [email]'s account plays the playback test, whose notification the protection service then hears of. */
    private fun recordANotification(activity: MainActivity, email: String): TroubleshootingFragment {
        val (screen, service) = openScreen(activity, email)
        screen.binding.btnRecord.performClick()
        Device.runUntil { screen.mediaController?.isPlaying == true && screen.binding.btnStop.isShown }
        // The system tells the protection service of the playback's notification.
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED).apply {
            packageName = activity.packageName
        })
        return screen
    }

    @Test
    fun recordPlaysThePlaybackTestAndStopUploadsItsEvents() {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = recordANotification(activity, "recording@example.test")
        assertTrue(screen.mediaController?.isPlaying == true)
        screen.binding.btnStop.performClick()
        Device.runUntil { "troubleshootingEvents" in uploads() }
        val upload = uploads().lines().first { "troubleshootingEvents" in it }
        assertTrue(upload, "TYPE_NOTIFICATION_STATE_CHANGED" in upload)
    }

    @Test
    fun eventsOfAnUploadThatFailsAreKept() {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = recordANotification(activity, "offline-upload@example.test")
        // The backend is gone while Stop uploads the events.
        backend.stop()
        try {
            screen.binding.btnStop.performClick()
            assertEquals(activity.getString(R.string.error_general_retry_message), activity.message(R.string.error_general_retry_message))
        } finally {
            backend.start()
        }
        val tracking = ((activity.application as BelnoliaApplication).generatedComponent() as AppComponent).trackingSource.get()
        val kept = Device.call { tracking.dao.getAll() }
        assertTrue("$kept", kept.any { "TYPE_NOTIFICATION_STATE_CHANGED" in it })
    }

    @Test
    fun recordWithoutThePlaybackServiceShowsAnError() {
        Device.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The media session service cannot be bound, so no controller connects.
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity, PlaybackService::class.java))
        val (screen, _) = openScreen(activity, "no-playback@example.test")
        screen.binding.btnRecord.performClick()
        assertEquals(activity.getString(R.string.error_generic), activity.message(R.string.error_generic))
        assertNull(screen.mediaController)
    }
}
