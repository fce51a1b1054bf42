package app.sync

import messaging.notification.ProtectionRepository

/**
 * Reads, each time it is invoked, which protection steps of the device are in place, for the
 * protection setup checklist.
 */
class SyncSourceObserver(private val protectionRepository: ProtectionRepository) {
    suspend operator fun invoke(): ProtectionSteps = ProtectionSteps(
        accessibilityEnabled = protectionRepository.isAccessibilityServiceEnabled(),
        // The repository's answer is true while the VPN still needs the user's consent.
        localVpnEnabled = !protectionRepository.isLocalVpnConsentMissing(),
        deviceAdminActive = protectionRepository.isDeviceAdminActive(),
        batteryOptimizationIgnored = protectionRepository.isBatteryOptimizationIgnored(),
        privateDnsAllowed = protectionRepository.isNotPrivateDnsHostname(),
        allaRixPerformed = protectionRepository.isAllaRixEmpty(),
    )
}

/** One reading of the protection steps; each flag is true when that step is in place. */
data class ProtectionSteps(
    val accessibilityEnabled: Boolean,
    val localVpnEnabled: Boolean,
    val deviceAdminActive: Boolean,
    val batteryOptimizationIgnored: Boolean,
    val privateDnsAllowed: Boolean,
    /** The guided setup has nothing left to do. */
    val allaRixPerformed: Boolean,
)
