package app.troubleshooting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import app.cache.NotificationParams
import com.belnolia.beanstalkhps.data.troubleshooting.model.SystemReport
import fcmtoken.FcmTokenProvider

class SystemReportCollector(
    private val runner: TroubleshootingReportRunner
) {
	suspend fun collect(): SystemReport {
		val appInfo = runner.systemCollector
			.deviceInfoSource
			.appInfo
		val components = runner.systemCollector.components

		val params = components.first as NotificationParams
		// With no battery manager, the level is an empty string and charging is false.
		val batteryManager = params.target as BatteryManager?
		val batteryLevel = batteryManager
			?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
			?.toString() ?: ""
		val batteryCharging = batteryManager?.isCharging ?: false

		val installedApps = appInfo.getInstalledApps()

		val testNotificationId = "${appInfo.pushNotificationId}"

		val notificationsEnabled = appInfo.areNotificationsEnabled()

		val tokensProvider = components.second as FcmTokenProvider

		// ACTION_MAIN with CATEGORY_HOME is the intent that home-screen launchers handle.
		val intent = Intent(Intent.ACTION_MAIN)
		intent.addCategory(Intent.CATEGORY_HOME)

		val packageManager = tokensProvider.context.packageManager
		// Package of the activity that handles the home intent, i.e. the default launcher
		val defaultLauncher = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// API 33 and later use the ResolveInfoFlags overload, and older levels use the int
			// flags one.
			true -> packageManager?.resolveActivity(
				intent,
				PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
			)
			false -> packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
		}?.activityInfo?.packageName

		// Arguments are positional, so their order must match the SystemReport constructor.
		return SystemReport(
			appInfo.deviceModel,
			appInfo.manufacturer,
			appInfo.deviceType,
			appInfo.sdkVersion,
			batteryLevel,
			batteryCharging,
			installedApps,
			testNotificationId,
			appInfo.appVersion,
			appInfo.isRooted,
			notificationsEnabled,
			defaultLauncher
		)
	}
}
