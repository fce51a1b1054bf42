/*
 * Bundles device details and version strings as plain values; only launcher may be null, while
 * isCharging, isVanilla and isTablet are yes-or-no flags.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

data class SystemReport(
    val os: String,
    val manufacturer: String,
    val brand: String,
    val model: String,
    val battery: String,
    val isCharging: Boolean,
    val languages: List<String>,
    val versionCode: String,
    val versionName: String,
    val isVanilla: Boolean,
    val isTablet: Boolean,
    val launcher: String?
)
