/*
 * Captures protection status as Boolean flags for the accessibility service, device admin, VPN,
 * private DNS and background permissions, together with a list of TrackedEvent entries.
 */
package com.belnolia.beanstalkhps.data.troubleshooting.model

import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent

data class ProtectionReport(
    val accessibilityServiceEnabled: Boolean,
    val accessibilityServiceRunning: Boolean,
    val deviceAdminGranted: Boolean,
    val vpnEnabled: Boolean,
    val vpnRunning: Boolean,
    val privateDnsDisabled: Boolean,
    val backgroundPermissionsGranted: Boolean,
    val allaRixPerformed: Boolean,
    val events: List<TrackedEvent>
)
