package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Activity
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.PowerManager
import android.provider.Settings
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/**
 * The system's side of the requests an app makes of the user, which Robolectric records but does
 * not answer: the permission dialog, and the system screens that exempt the app from battery
 * optimisation, activate its device admin and give VPN consent. On a grant the system holds it.
 */
object SystemAnswers {

    /** The user answers the permission dialog [activity] last opened. */
    fun permissions(activity: Activity, grant: Boolean) {
        val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "no permission was requested" }
        val permissions = request.requestedPermissions
        if (grant) shadowOf(activity.application).grantPermissions(*permissions) else shadowOf(activity.application).denyPermissions(*permissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
    }

    /** The user answers the system screen [activity] started for a result; returns the intent it was started with. */
    fun consent(activity: Activity, grant: Boolean): Intent {
        val app = activity.application
        val started = checkNotNull(shadowOf(activity).nextStartedActivityForResult) { "no system screen was started" }.intent
        if (grant) when (started.action) {
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ->
                shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN -> {
                val admin = started.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName::class.java)!!
                shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(admin)
                app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin))
            }
            else -> {
                check(started.filterEquals(VpnService.prepare(app))) { "not a system screen: $started" }
                ShadowVpnService.setPrepareResult(null)
            }
        }
        shadowOf(activity).receiveResult(started, if (grant) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        return started
    }
}
