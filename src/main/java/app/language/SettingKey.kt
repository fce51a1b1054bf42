package app.language

/**
 * The settings labels that LocalizedStrings.matchesSetting checks, in the order of its branches:
 * the ordinal picks the text. With a prefixLength, only that many leading characters of the node's
 * text must begin the label (ignoring case); without one, TextMatcher compares the whole texts.
 */
enum class SettingKey(val prefixLength: Int? = null) {
    TITLE,
    SUBTITLE,
    DEVICE_ADMIN_DESC,
    DISABLE_DEVICE_ADMIN,
    INSTRUCTION,
    DEVICE_ADMIN_TITLE,
    DEVICE_ADMIN_SUMMARY,
    VPN_SETTINGS,
    VPN_SUMMARY,
    VPN_DESCRIPTION,
    VPN_DELETE,
    ACCESSIBILITY_SUMMARY,
    ACCESSIBILITY_DESCRIPTION,
    ACCESSIBILITY_DIALOG,
    STOP_DESCRIPTION,
    ACCESSIBILITY_TITLE,
    STOP_BELNOLIA,
    USAGE_ACCESS_SUMMARY,
    USAGE_ACCESS_TITLE,
    ONEPLUS_OCCLUSION_SUMMARY,
    ACCESSIBILITY_DIALOG_TITLE,
    ONEPLUS_OCCLUSION_TITLE,
    BATTERY_OPTIMIZATION_DESC,
    BATTERY_OPTIMIZATION_TITLE,
    BATTERY_OPTIMIZATION,
    HUAWEI_BATTERY_DESC,
    ONEPLUS_OCCLUSION_DIALOG,
    USAGE_ACCESS_DESC,
    VPN_DIALOG,
    HUAWEI_SETTINGS,
}
