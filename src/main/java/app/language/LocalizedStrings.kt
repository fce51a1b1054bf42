package app.language

import matching.TextMatcher

/**
 * ok and huaweiSettingsTitle are constructor parameters only; they are not kept as properties.
 */
class LocalizedStrings(
    val title: String,
    val subtitle: String,
    val instruction: String,
    val deviceAdminDesc: Array<String>,
    val disableDeviceAdmin: Array<String>,
    val deviceAdminTitle: Array<String>,
    val deviceAdminSummary: Array<String>,
    val vpnSettings: Array<String>,
    val vpnSummary: Array<String>,
    val vpnDescription: Array<String>,
    val accessibilityTitle: Array<String>,
    val stopBelnolia: Array<String>,
    val vpnDelete: Array<String>,
    val accessibilitySummary: Array<String>,
    val accessibilityDescription: Array<String>,
    val accessibilityDialog: Array<String>,
    val stopDescription: Array<String>,
    val oneplusOcclusionTitle: Array<String>,
    val oneplusOcclusionSummary: Array<String>,
    val accessibilityDialogTitle: Array<String>,
    val usageAccessSummary: Array<String>,
    val usageAccessTitle: Array<String>,
    val usageAccessDesc: Array<String>,
    val vpnDialog: Array<String>,
    val huaweiBatteryDesc: Array<String>,
    val oneplusOcclusionDialog: Array<String>,
    val huaweiSettings: Array<String>,
    val huaweiBattery: Array<String>,
    val batteryOptimization: Array<String>,
    ok: Array<String>,
    val batteryOptimizationDesc: Array<String>,
    huaweiSettingsTitle: Array<String>,
    val huaweiSettingsDesc: Array<String>,
    val batteryOptimizationTitle: Array<String>,
    val batteryOptimizationSummary: Array<String>,
) {
    /**
     * Returns true when the text for this key matches sequence. An array value matches if any one
     * of its entries matches.
     */
    fun matchesSetting(localised: SettingKey, sequence: CharSequence): Boolean {
        // The branches follow SettingKey declaration order, so reordering or inserting enum
        // entries changes which text each key checks. Ordinals above 29 throw.
        val strings: Any = when (localised.ordinal) {
            0 -> title
            1 -> subtitle
            2 -> deviceAdminDesc
            3 -> disableDeviceAdmin
            4 -> instruction
            5 -> deviceAdminTitle
            6 -> deviceAdminSummary
            7 -> vpnSettings
            8 -> vpnSummary
            9 -> vpnDescription
            10 -> vpnDelete
            11 -> accessibilitySummary
            12 -> accessibilityDescription
            13 -> accessibilityDialog
            14 -> stopDescription
            15 -> accessibilityTitle
            16 -> stopBelnolia
            17 -> usageAccessSummary
            18 -> usageAccessTitle
            19 -> oneplusOcclusionSummary
            20 -> accessibilityDialogTitle
            21 -> oneplusOcclusionTitle
            22 -> batteryOptimizationDesc
            23 -> batteryOptimizationTitle
            24 -> batteryOptimization
            25 -> huaweiBatteryDesc
            26 -> oneplusOcclusionDialog
            27 -> usageAccessDesc
            28 -> vpnDialog
            29 -> huaweiSettings
            else -> throw NoWhenBranchMatchedException()
        }
        return when (strings) {
            is String -> strings.matchesPrefix(sequence, localised.prefixLength).apply {
                if (this) strings.toString()
            }
            is Array<*> -> strings.any { it.toString().matchesPrefix(sequence, localised.prefixLength) }.apply {
                if (this) strings.joinToString(separator = "\n")
            }
            else -> false
        }
    }

    companion object {
        /**
         * With a length, the first length chars of other must begin this string, ignoring case.
         * Example: length 4 and "STOP now" match "Stop protection". Without a length, TextMatcher
         * decides.
         */
        private fun String.matchesPrefix(other: CharSequence, length: Int?): Boolean =
            when {
                length == null -> TextMatcher.matches(this, other)
                // Text shorter than the required prefix never matches.
                length > other.length -> false
                else -> startsWith(other.subSequence(0, length).toString(), ignoreCase = true)
            }
    }
}
