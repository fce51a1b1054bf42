/*
 * Builds intents for this app's settings screen, the battery-optimization exemption prompt,
 * device-admin activation and the main activity, and resolves APK paths in the cache directory,
 * all from the one Context it holds.
 */
package app.cookies

import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.belnolia.beanstalkhps.gambanapp.services.BelnoliaDeviceAdmin
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

import java.io.File

/**
 * Builds the application's intents and cache files used for various tasks.
 */
class AppIntents(val context: Context) {
    /**
     * ".apk" is appended, so "update" maps to cacheDir/update.apk; nothing is created on disk
     * here.
     */
    public fun getCacheApkFile(filename: String): File = File(context.cacheDir, "$filename.apk")
    
    fun createAppDetailsIntent(): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:${context.packageName}"))
    }

    @SuppressLint("BatteryLife")
    fun createBatteryOptimizationIntent(): Intent {
        return Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).setData(Uri.parse("package:${context.packageName}"))
    }

    fun createDeviceAdminIntent(): Intent {
        // The extra names the admin receiver component the system asks the user to activate.
        return Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(context, BelnoliaDeviceAdmin::class.java))
    }

    fun createMainActivityIntent(): Intent {
        // NEW_TASK allows starting from a non-activity context; REORDER_TO_FRONT brings an
        // existing instance forward.
        return Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
}
