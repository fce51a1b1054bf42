package messaging.notification

import com.belnolia.beanstalkhps.domain.model.protection.AllaRix

/**
 * State of the device's protection (accessibility service, device admin, VPN, Private DNS, battery
 * exemption, guided setups) and the sync of the lists it uses (implemented by
 * app.protection.DeviceProtectionRepository).
 */
interface ProtectionRepository {
    suspend fun getGuidedSetups(): List<AllaRix>
    suspend fun isAllaRixEmpty(): Boolean
    fun isAccessibilityServiceEnabled(): Boolean
    fun isBatteryOptimizationIgnored(): Boolean
    fun isDeviceAdminActive(): Boolean

    /** False while Private DNS is set to a specific host name (which bypasses the app's DNS). */
    fun isNotPrivateDnsHostname(): Boolean
    suspend fun isLocalVpnConsentMissing(): Boolean
    suspend fun setPerformingSetup(performingSetup: Boolean)
    suspend fun syncBlockedApps()
    suspend fun syncSupportedBrowsers()
    suspend fun syncVpnDisallowedApps()

    /** Loads the stored lists, then syncs all three from the backend. */
    suspend fun fetchAll()

    /** Whether the stored list of supported browsers differs from the one last seen. */
    suspend fun hasBrowserListChanges(): Boolean

    /** Package names of the apps the VPN must leave out. */
    suspend fun getVpnDisallowedApps(): List<String>
}
