/*
 * Pairs an activation's expiry date and expired flag with the device configuration; the flag is
 * stored, not computed from expires.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import java.util.Date

data class DeviceActivation(
    val expires: Date,
    val hasExpired: Boolean,
    val config: DeviceConfig
)
