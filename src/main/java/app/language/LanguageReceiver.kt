package app.language

import com.belnolia.beanstalkhps.gambanapp.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.text.HtmlCompat
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import kotlin.time.measureTime
import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository

/**
 * Exposes the current LocalizedStrings through instance and rebuilds it each time a broadcast is
 * received.
 */
class LanguageReceiver(
    private val context: Context,
    private val events: MonitoringRepository,
) : BroadcastReceiver() {
    /**
     * Set during construction, so reads never hit an uninitialised lateinit; only this class can
     * replace it.
     */
    lateinit var instance: LocalizedStrings
        private set

    /**
     * Must run before any caller reads instance.
     */
    init {
        initStrings()
    }

    /**
     * Builds a whole new LocalizedStrings and swaps it in at once; callers still holding the old
     * object keep the old strings.
     */
    fun initStrings() {
        // Inserted into several of the formatted arrays and also used as the title.
        val formatValue = string(R.string.app_name)
        // stopBelnolia passes an empty second arg, so a second placeholder in those items becomes
        // empty text.
        instance = LocalizedStrings(
            title = formatValue,
            subtitle = string(R.string.accessibility_service_summary),
            instruction = string(R.string.accessibility_service_description),
            deviceAdminDesc = formattedStringArray(R.array.settings_device_admin_description, formatValue),
            disableDeviceAdmin = formattedStringArray(R.array.settings_device_admin_disable, formatValue),
            deviceAdminTitle = stringArray(R.array.settings_device_admin_title),
            deviceAdminSummary = stringArray(R.array.settings_device_admin_summary),
            vpnSettings = stringArray(R.array.settings_vpn_settings),
            vpnSummary = stringArray(R.array.settings_vpn_summary),
            vpnDescription = stringArray(R.array.settings_vpn_description),
            accessibilityTitle = stringArray(R.array.settings_accessibility_title),
            stopBelnolia = formattedStringArray(R.array.settings_stop_app, formatValue, ""),
            vpnDelete = formattedStringArray(R.array.settings_vpn_delete, formatValue),
            accessibilitySummary = stringArray(R.array.settings_accessibility_summary),
            accessibilityDescription = stringArray(R.array.settings_accessibility_description),
            accessibilityDialog = stringArray(R.array.settings_accessibility_dialog),
            stopDescription = stringArray(R.array.settings_stop_description),
            oneplusOcclusionTitle = stringArray(R.array.settings_oneplus_occlusion_title),
            oneplusOcclusionSummary = stringArray(R.array.settings_oneplus_occlusion_summary),
            accessibilityDialogTitle = formattedStringArray(R.array.settings_accessibility_dialog_title, formatValue),
            usageAccessSummary = stringArray(R.array.settings_usage_access_summary),
            usageAccessTitle = stringArray(R.array.settings_usage_access_title),
            usageAccessDesc = stringArray(R.array.settings_usage_access_description),
            vpnDialog = stringArray(R.array.settings_vpn_dialog),
            huaweiBatteryDesc = stringArray(R.array.settings_huawei_battery_description),
            oneplusOcclusionDialog = formattedStringArray(R.array.settings_oneplus_occlusion_dialog, formatValue),
            huaweiSettings = stringArray(R.array.settings_huawei_settings),
            huaweiBattery = stringArray(R.array.settings_huawei_battery),
            batteryOptimization = stringArray(R.array.settings_battery_optimization),
            ok = arrayOf(string(android.R.string.ok)),
            batteryOptimizationDesc = stringArray(R.array.settings_battery_optimization_description),
            huaweiSettingsTitle = stringArray(R.array.settings_huawei_settings_title),
            huaweiSettingsDesc = stringArray(R.array.settings_huawei_settings_description),
            batteryOptimizationTitle = stringArray(R.array.settings_battery_optimization_title),
            batteryOptimizationSummary = stringArray(R.array.settings_battery_optimization_summary),
        )
    }

    fun string(id: Int): String = context.resources.getString(id)

    fun stringArray(id: Int): Array<String> = context.resources.getStringArray(id)

    /**
     * Each array item is formatted with args, then parsed as HTML, and only the plain text is
     * kept. String.format throws if an item has a placeholder with no matching arg, and ignores
     * extra args.
     */
    fun formattedStringArray(id: Int, vararg args: String): Array<String> =
        context.resources.getStringArray(id).map {
            // Formatting comes before HTML parsing, so any markup inside args is parsed as well.
            HtmlCompat.fromHtml(String.format(it, *args), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        }.toTypedArray()

    override fun onReceive(receivedContext: Context?, intent: Intent?) {
        receivedContext?.applicationInfo
        // The locale comes from the constructor's context, not from the context passed to
        // onReceive.
        val localeList = context.resources.configuration.locales
        // Null when the locale list is empty; the event is then recorded with a null tag.
        val language = localeList.get(0)?.toLanguageTag()

        events.add(TrackedEvent.LanguageChanged(language))

        // Re-reads every resource, so the new configuration's strings replace the old set.
        val elapsedTime = measureTime {
            initStrings()
        }

        elapsedTime.toString()
    }
}
