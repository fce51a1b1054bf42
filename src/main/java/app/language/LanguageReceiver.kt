package app.language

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
        val formatValue = string(2132017211)
        // stopBelnolia passes an empty second arg, so a second placeholder in those items becomes
        // empty text.
        instance = LocalizedStrings(
            title = formatValue,
            subtitle = string(2132017333),
            instruction = string(2132017335),
            deviceAdminDesc = formattedStringArray(2130903044, formatValue),
            disableDeviceAdmin = formattedStringArray(2130903045, formatValue),
            deviceAdminTitle = stringArray(2130903056),
            deviceAdminSummary = stringArray(2130903065),
            vpnSettings = stringArray(2130903047),
            vpnSummary = stringArray(2130903067),
            vpnDescription = stringArray(2130903042),
            accessibilityTitle = stringArray(2130903049),
            stopBelnolia = formattedStringArray(2130903066, formatValue, ""),
            vpnDelete = formattedStringArray(2130903043, formatValue),
            accessibilitySummary = stringArray(2130903046),
            accessibilityDescription = stringArray(2130903048),
            accessibilityDialog = stringArray(2130903068),
            stopDescription = stringArray(2130903069),
            oneplusOcclusionTitle = stringArray(2130903062),
            oneplusOcclusionSummary = stringArray(2130903040),
            accessibilityDialogTitle = formattedStringArray(2130903041, formatValue),
            usageAccessSummary = stringArray(2130903061),
            usageAccessTitle = stringArray(2130903060),
            usageAccessDesc = stringArray(2130903063),
            vpnDialog = stringArray(2130903064),
            huaweiBatteryDesc = stringArray(2130903057),
            oneplusOcclusionDialog = formattedStringArray(2130903058, formatValue),
            huaweiSettings = stringArray(2130903059),
            huaweiBattery = stringArray(2130903054),
            batteryOptimization = stringArray(2130903055),
            ok = arrayOf(string(android.R.string.ok)),
            batteryOptimizationDesc = stringArray(2130903050),
            huaweiSettingsTitle = stringArray(2130903052),
            huaweiSettingsDesc = stringArray(2130903053),
            batteryOptimizationTitle = stringArray(2130903070),
            batteryOptimizationSummary = stringArray(2130903051),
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
