package messaging.notification

import android.app.admin.DevicePolicyManager
import android.content.Context
import device.info.AppInfo

/**
 * Who administers the device, as far as the protection checks care: the app as the device owner
 * (Managed), the app as the owner of a supervised profile (Supervised), or neither
 * ([DeviceModeUnknown]).
 */
sealed interface DeviceManagement {
    object Managed : DeviceManagement
    object Supervised : DeviceManagement
}

object DeviceModeUnknown : DeviceManagement

/** Read from the device policy manager on each access. */
val AppInfo.deviceMode: DeviceManagement
    get() {
        val policyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        val packageName = context.packageName
        return when {
            policyManager?.isDeviceOwnerApp(packageName) == true -> DeviceManagement.Managed
            policyManager?.isProfileOwnerApp(packageName) == true -> DeviceManagement.Supervised
            else -> DeviceModeUnknown
        }
    }
