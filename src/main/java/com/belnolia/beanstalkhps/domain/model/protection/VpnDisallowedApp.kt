/*
 * Wraps one app package name; data class equality compares that string.
 */
package com.belnolia.beanstalkhps.domain.model.protection

data class VpnDisallowedApp(
    val packageName: String
)
