package app.protection2

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.test.core.app.ApplicationProvider
import app.action.AppAction
import app.action.DeviceAdminRemovalAttempted
import app.action.MessageSender
import app.action.PingService
import app.action.PingServiceAck
import app.action.RequestTemporaryProtectionDisability
import app.action.RequestTemporaryProtectionDisabilityAck
import app.action.ResumeProtection
import app.action.ServiceReply
import app.backend.repository.BackendApiRepository
import app.di.AppComponent
import app.protection.DeviceProtectionRepository
import com.belnolia.beanstalkhps.accessibility.ui.VpnPermissionActivity
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfigDnsServers
import com.belnolia.beanstalkhps.domain.model.feature.LicenseStatus
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import messaging.notification.ProtectionRepository
import com.belnolia.beanstalkhps.gambanapp.RecorderService
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.SystemAnswers
import com.belnolia.beanstalkhps.gambanapp.launch.VpnTunnels
import com.belnolia.beanstalkhps.gambanapp.launch.connectProtectionService
import dagger.hilt.internal.GeneratedComponentManager
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.util.ReflectionHelpers
import vpn.ipc.VpnState

/**
 * The accessibility protection service as the system runs it: connected with a device config, it
 * loads the app blocklist, answers the app's requests and blocks a listed app and a blocked site,
 * and starts the VPN; an expired licence leaves it unprotected.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@OptIn(DelicateCoroutinesApi::class)
class ProtectionServiceTest {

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

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Sends a request the way the app does and tells whether the expected reply came. */
    private fun ask(app: Application, action: AppAction, reply: ServiceReply): Boolean {
        val answer = GlobalScope.async(Dispatchers.IO) { MessageSender(app).sendMessage(action, reply) }
        idleUntil("the reply to $action") { answer.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return answer.getCompleted()
    }

    private fun event(packageName: String) = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
        this.packageName = packageName
        className = "$packageName.MainActivity"
    }

    /**
     * Stores what an earlier activation stored (the stand-in grants no activation) and, given, the
     * user's licence; then the system connects the service.
     */
    private fun connect(app: Application, user: UserDetails? = null): RecorderService {
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val features = component.featureRepository.get() as BackendApiRepository
        GlobalScope.launch(Dispatchers.IO) {
            // The stand-in's filtering resolver, on this machine.
            features.userStore.saveDeviceConfig(DeviceConfig("device-1",
                DeviceConfigDnsServers(listOf(InetAddress.getLoopbackAddress().hostAddress), listOf()), true))
            user?.let { features.userStore.saveUserDetails(it) }
        }
        idleUntil("the stored state") { features.statusState.value != null && features.profileState.value == user }
        return connectProtectionService()
    }

    private fun licence(expired: Boolean) = UserDetails("user-1", true, false, LicenseStatus.ActiveSubscription,
        true, expired, "GB", listOf("GB"), listOf("GBP"), "Ann")

    @Test
    fun connectedServiceAnswersTheAppAndBlocksListedApps() {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = connect(app)
        idleUntil("the protection to start") { service.protection.get() }

        assertTrue(ask(app, PingService, PingServiceAck))

        fun reasons() = service.monitoringRepository.getRecent()
            .filterIsInstance<TrackedEvent.ProtectionTriggered>().map { it.reason }
        fun blocked() = reasons().filter { it.startsWith("App is blocked") }

        // The app tells of an attempt to remove the device admin: the service records it.
        MessageSender(app).dispatch(DeviceAdminRemovalAttempted)
        idleUntil("the tracked removal attempt") { "DeviceAdminRemovalAttempted" in reasons() }

        // A pause the app asks for is acknowledged and ends when the app resumes the protection.
        assertTrue(ask(app, RequestTemporaryProtectionDisability, RequestTemporaryProtectionDisabilityAck))
        assertTrue(service.protectionPause().isActive())
        MessageSender(app).dispatch(ResumeProtection)
        idleUntil("the resume") { !service.protectionPause().isActive() }

        // The first event also starts the due tasks; they run once the main looper runs again.
        // An app that is not on the blocklist goes on; a listed one (blocklist from the backend)
        // is covered by the overlay.
        val overlay = service.blockPageOverlay.overlayView
        service.onAccessibilityEvent(event("com.example.notes"))
        assertEquals(emptyList<String>(), blocked())
        service.onAccessibilityEvent(event("org.example.casino"))
        assertEquals(listOf("App is blocked: org.example.casino"), blocked())
        // The overlay is shown through the main looper, before the tasks' answers come back.
        val looper = shadowOf(Looper.getMainLooper())
        while (overlay.visibility != View.VISIBLE && !looper.isIdle) looper.runOneTask()
        assertEquals(View.VISIBLE, overlay.visibility)
        // Once taken off the blocklist, the app last covered goes on.
        (service.protectionRepository as DeviceProtectionRepository).cachedPackageNames = setOf("com.example.slots")
        service.onAccessibilityEvent(event("org.example.casino"))
        assertEquals(listOf("App is blocked: org.example.casino"), blocked())

        // No one is signed in, so no licence: the licence task stops the protection.
        idleUntil("the protection to stop") { !service.protection.get() }
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun anExpiredLicenceLeavesTheDeviceUnprotected() {
        Device.prepare()
        val service = connect(ApplicationProvider.getApplicationContext(), licence(expired = true))
        // The licence check the service started on connecting has ended.
        idleUntil("the licence check") { service.serviceScope.coroutineContext.job.children.none() }
        assertFalse(service.protection.get())
    }

    @Test
    fun aGamblingSiteTypedIntoABrowserIsCoveredAndOtherSitesPass() {
        // The service fetches its lists from a backend that then goes away, so the licence the
        // test gives is not refused; the filtering resolver (the class's stand-in) still answers.
        val goneBackend = Backend().apply { start() }
        Device.prepare()
        val service = connect(ApplicationProvider.getApplicationContext(), licence(expired = false))
        idleUntil("the protection to start") { service.protection.get() }
        goneBackend.stop()
        System.setProperty("belnolia.backend", backend.url)
        // A browser of the stand-in's list that the blocker reads from its address field.
        fun typed(address: String) = event("net.example.lightbrowser").apply {
            shadowOf(this).setSourceNode(AccessibilityNodeInfo.obtain().apply {
                className = "android.widget.EditText"
                text = address
            })
        }
        fun sites() = service.monitoringRepository.getRecent()
            .filterIsInstance<TrackedEvent.ProtectionTriggered>().map { it.reason }.filter { it.startsWith("Site") }
        // A host seen first is asked of the filtering resolver; the stand-in's answers block the casino only.
        service.onAccessibilityEvent(typed("www.example.org/news"))
        service.onAccessibilityEvent(typed("https://www.casino.example.test/slots"))
        val blocker = service.blockerManager.browserBlocker
        idleUntil("the site's rule") { blocker.ruleSet?.matches("www.casino.example.test") == true }
        assertEquals(emptyList<String>(), sites())

        service.onAccessibilityEvent(typed("www.example.org/news"))
        assertEquals(emptyList<String>(), sites())
        service.onAccessibilityEvent(typed("https://www.casino.example.test/slots"))
        assertEquals(listOf("Site is blocked: www.casino.example.test"), sites())
        val overlay = service.blockPageOverlay.overlayView
        val looper = shadowOf(Looper.getMainLooper())
        while (overlay.visibility != View.VISIBLE && !looper.isIdle) looper.runOneTask()
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    @Test
    fun theVpnItStartsLeavesOutTheDisallowedAppsOnTheDevice() {
        // The disallowed apps come from a backend that then goes away, so the licence is not refused.
        val goneBackend = Backend().apply { start() }
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).syncSource.get() as ProtectionRepository
        val synced = GlobalScope.async(Dispatchers.IO) { repository.syncVpnDisallowedApps() }
        idleUntil("the disallowed apps") { synced.isCompleted }
        goneBackend.stop()
        System.setProperty("belnolia.backend", backend.url)
        // One of the two disallowed apps is on the device.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.workmail" })
        val tunnels = VpnTunnels.established.size

        // Protection starts before the user has let the app run a VPN, so the VPN waits for consent.
        val service = connect(app, licence(expired = false))
        idleUntil("the protection to start") { service.protection.get() }
        idleUntil("the VPN to wait for consent") { service.vpnMonitor.state == VpnState.PermissionRequired }
        // The user allows it on the screen that the service's setup opens.
        val consent = Intent(app, VpnPermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        SystemAnswers.consent(Robolectric.buildActivity(VpnPermissionActivity::class.java, consent).setup().get(), grant = true)
        idleUntil("the VPN") { service.vpnMonitor.state == VpnState.Up }
        val config = ReflectionHelpers.getField<Any>(VpnTunnels.established.drop(tunnels).single(), "mConfig")
        assertEquals(listOf("com.example.workmail"), ReflectionHelpers.getField<List<String>>(config, "disallowedApplications"))
    }
}
