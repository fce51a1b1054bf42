package com.belnolia.beanstalkhps.accessibility.ui

import android.app.Activity
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.action.AppAction
import app.action.BatteryOptimizationsIgnored
import app.action.DeviceAdminActivated
import app.action.MessageBus
import app.action.PermissionActivityShown
import app.action.VpnPermissionGranted
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.SystemAnswers
import com.belnolia.beanstalkhps.gambanapp.services.BelnoliaDeviceAdmin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The screens the protection service opens for a permission it needs: each opens the system's
 * request for it and closes once answered; a grant is reported to the service, a refusal is not.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PermissionActivitiesTest {

    /** Starts [screen] as the protection service does and answers its request; returns the request and what the service was told. */
    private fun request(screen: Class<out Activity>, grant: Boolean): Pair<Intent, List<AppAction>> {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(screen, Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val request = SystemAnswers.consent(activity, grant)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val told = shadowOf(app).broadcastIntents.filter { it.action == MessageBus.MESSAGE_ACTION }
            .map { it.getParcelableExtra(MessageBus.EXTRA_DATA, AppAction::class.java)!! }
        return request to told - PermissionActivityShown
    }

    @Test
    fun batteryExemptionIsRequestedAndReported() {
        val (request, told) = request(BatteryPermissionActivity::class.java, grant = true)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals(listOf(BatteryOptimizationsIgnored), told)
    }

    @Test
    fun deviceAdminIsRequestedAndReported() {
        val (request, told) = request(DeviceAdminPermissionActivity::class.java, grant = true)
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        assertEquals(BelnoliaDeviceAdmin::class.java.name,
            request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName::class.java)?.className)
        assertEquals(listOf(DeviceAdminActivated), told)
    }

    @Test
    fun vpnConsentIsRequestedAndReported() {
        assertEquals(listOf(VpnPermissionGranted), request(VpnPermissionActivity::class.java, grant = true).second)
    }

    @Test
    fun refusedVpnConsentIsNotReported() {
        assertEquals(emptyList<AppAction>(), request(VpnPermissionActivity::class.java, grant = false).second)
    }
}
