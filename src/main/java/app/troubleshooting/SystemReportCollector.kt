/*
 * Gathers device and app facts for a system report. App metadata comes from the runner's system
 * source, battery state from BatteryManager, and the default launcher package from the home
 * intent. Every value is read directly, with no suspending call.
 */
package app.troubleshooting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import com.belnolia.beanstalkhps.data.troubleshooting.model.SystemReport

class SystemReportCollector(
    private val runner: TroubleshootingReportRunner
) {
	suspend fun collect(): SystemReport {
		val appInfo = runner.systemCollector
			.deviceInfoSource
			.appSource
		val context = appInfo.context

		// If the battery service is unavailable, the level becomes an empty string and charging
		// false, so the report is still built.
		val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
		val batteryLevel = batteryManager
			?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
			?.toString() ?: ""
		val batteryCharging = batteryManager?.isCharging ?: false

		// A MAIN intent with the HOME category matches launcher activities, which is what the
		// lookup below resolves.
		val intent = Intent(Intent.ACTION_MAIN)
		intent.addCategory(Intent.CATEGORY_HOME)

		val packageManager = context.packageManager
		// Package of the activity that handles the home intent, i.e. the default launcher
		val defaultLauncher = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Android 13 and later need the flags wrapped in ResolveInfoFlags, while older
			// releases take the int overload; if nothing resolves, the launcher is null.
			true -> packageManager?.resolveActivity(
				intent,
				PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
			)
			false -> packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
		}?.activityInfo?.packageName

		// Arguments are positional, so their order must match the SystemReport constructor; the
		// vanilla flag is true when versionName ends in "-vanilla", for example "1.2-vanilla".
		return SystemReport(
			appInfo.environment,
			appInfo.MANUFACTURER,
			appInfo.BRAND,
			appInfo.DEVICE_MODEL,
			batteryLevel,
			batteryCharging,
			appInfo.localeTags,
			appInfo.versionCode.toString(),
			appInfo.versionName,
			appInfo.versionName.endsWith("-vanilla"),
			appInfo.is_tablet,
			defaultLauncher
		)
	}
}
