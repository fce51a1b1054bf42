/*
 * Reports the device's protection state and keeps three backend lists (blocked apps, supported
 * browsers and VPN-disallowed apps) in the local database. The checks read system settings, system
 * services and system properties through the injected holders. Each sync method writes the
 * database only when the backend call succeeds. The blocked-app and browser syncs then also
 * refresh an in-memory copy. hasBrowserListChanges compares the stored browsers against that copy,
 * so its answer depends on what was cached before it runs.
 */
package app.protection

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.net.VpnService
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.action.MessageSender
import device.info.AppInfo
import app.context.AppContextHolder
import app.datasource.AppDatabaseSource
import app.integration.AppServiceAdapter
import app.logging.Logger
import app.remote.AppListRepository
import com.belnolia.beanstalkhps.data.backend.model.SupportedBrowserDto
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity
import com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity
import com.belnolia.beanstalkhps.domain.model.protection.AllaRix
import com.belnolia.beanstalkhps.domain.model.protection.SupportedBrowser
import com.belnolia.beanstalkhps.gambanapp.RecorderService
import com.belnolia.beanstalkhps.gambanapp.services.BelnoliaDeviceAdmin
import com.github.michaelbull.result.onSuccess
import fcmtoken.FcmTokenProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import messaging.notification.DeviceManagement
import messaging.notification.DeviceModeUnknown
import messaging.notification.ProtectionRepository
import messaging.notification.deviceMode
import strength.PrivateDnsMode
import java.util.Locale

class DeviceProtectionRepository internal constructor(
    private val appInfo: AppInfo,
    private val backendSource: AppListRepository,
    private val systemPropertyReader: AppServiceAdapter,
    private val contextProvider: MessageSender,
    internal val databaseHolder: AppDatabaseSource,
    private val appContextHolder: AppContextHolder,
    private val fcmTokenProvider: FcmTokenProvider
) : ProtectionRepository {

    /**
     * Replaced wholesale by syncBlockedApps with the de-duplicated blocklist, and only after it
     * has been saved.
     */
    internal var cachedPackageNames: Set<String> = emptySet()
    /**
     * Written by syncSupportedBrowsers and by hasBrowserListChanges, which diffs the stored list
     * against it.
     */
    internal var cachedSupportedBrowsers: List<SupportedBrowser> = emptyList()

    // Returns the EMUI version numbers (major, minor, patch), or null if not on EMUI
    fun readEmuiVersion(): List<Int>? {
        val version = systemPropertyReader.getSystemProperty("ro.build.version.emui")
        // The whole value must match, and the three captured groups become the numbers. For
        // example, "EmotionUI_10.1.0" gives groupValues ["EmotionUI_10.1.0", "10", "1", "0"].
        val emuiRegex = "^EmotionUI_(\\d+).(\\d+).(\\d+)\\z".toRegex()
        return if (emuiRegex.matches(version)) {
            try {
                // Index 0 is the full match and is dropped, so "EmotionUI_10.1.0" yields [10, 1,
                // 0]. A digit run too large for Int throws, and that is caught below as null.
                emuiRegex.find(version)
                    ?.groupValues
                    ?.mapIndexedNotNull { i, value ->
                        if (i == 0) null else value.toInt()
                    }
            } catch (throwable: Exception) {
                Logger.logError("Failed to read EMUI version", throwable)
                null
            }
        } else {
            null
        }
    }

    override suspend fun getGuidedSetups(): List<AllaRix> = buildList {
        // Any non-empty value of this property counts; its content is not inspected.
        if (systemPropertyReader.getSystemProperty("ro.miui.ui.version.name").isNotEmpty()) {
            add(AllaRix.MiuiUniversal)
        }
        // Only the major number is checked, and the range is 8 to 13 inclusive. [10, 1, 0] adds
        // Emui, while a major of 14 or a null version adds nothing.
        if (readEmuiVersion()?.get(0)?.let { it in (8 until 14) } == true) {
            add(AllaRix.Emui)
        }
        if (appInfo.isDevMode) add(AllaRix.Dev)
        addAll(
            databaseHolder.database.allaRixDao().getGuidedSetups()
                .mapNotNull { it.toDomain() }
                .toSet()
        )
    }

    override suspend fun isAllaRixEmpty(): Boolean {
        // Rebuilds the full list each time, including the property reads and the database query.
        return getGuidedSetups().isEmpty()
    }

    suspend fun loadSupportedBrowsers(): List<SupportedBrowser> {
        return databaseHolder.getSupportedBrowsers()
            .map(SupportedBrowserEntity::toDomain)
    }

    override suspend fun getVpnDisallowedApps(): List<String> {
        return databaseHolder.getVpnDisallowedApps().map { it.packageName }
    }

    /** Fills the caches from the database, then syncs the three lists from the backend. */
    override suspend fun fetchAll() {
        coroutineScope { fetchParallel(this@DeviceProtectionRepository, this) }
    }

    /**
     * Compares the stored browser list with the one held in memory and keeps the stored one; true
     * when they differ.
     */
    override suspend fun hasBrowserListChanges(): Boolean {
        // The stored list always replaces the cache, even when equal. Two calls with no change in
        // between therefore give true at most once, and with an empty cache any non-empty stored
        // list gives true.
        val stored = loadSupportedBrowsers()
        val changed = stored != cachedSupportedBrowsers
        cachedSupportedBrowsers = stored
        return changed
    }

    override fun isAccessibilityServiceEnabled(): Boolean {
        val context = contextProvider.channel
        val accessibilityEnabled = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        val serviceName =
            context.packageName + "/" + RecorderService::class.qualifiedName
        // The setting is a colon-separated list of "package/class" entries and needs an exact
        // entry match. A null setting means false.
        return accessibilityEnabled?.split(':')?.contains(serviceName) == true
    }

    override fun isBatteryOptimizationIgnored(): Boolean {
        // Managed and Supervised modes return true without asking PowerManager. Otherwise a
        // missing service gives false.
        return appInfo.deviceMode == DeviceManagement.Managed || appInfo.deviceMode == DeviceManagement.Supervised || run {
            val c = appContextHolder.context
            (c.getSystemService(Context.POWER_SERVICE) as? PowerManager)
                ?.isIgnoringBatteryOptimizations(c.packageName) == true
        }
    }

    override fun isDeviceAdminActive(): Boolean {
        val c = contextProvider.channel
        // A missing DevicePolicyManager counts as inactive.
        return ContextCompat.getSystemService(
            c,
            DevicePolicyManager::class.java
        )?.isAdminActive(ComponentName(c, BelnoliaDeviceAdmin::class.java)) ?: false
    }

    override fun isNotPrivateDnsHostname(): Boolean {
        // Private DNS settings exist from API 28 on
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With a known device mode and dev mode on, the real setting is skipped and treated as
            // Off.
            if (appInfo.deviceMode != DeviceModeUnknown && appInfo.isDevMode) {
                PrivateDnsMode.Off
            } else {
                try {
                    // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of
                    // the device locale. A missing or unknown value falls back to Off.
                    when (
                        Settings.Global.getString(
                            fcmTokenProvider.context.contentResolver,
                            "private_dns_mode"
                        )?.lowercase(Locale.ROOT)
                    ) {
                        "hostname" -> PrivateDnsMode.Hostname
                        "opportunistic" -> PrivateDnsMode.Opportunistic
                        else -> PrivateDnsMode.Off
                    }
                } catch (throwable: Throwable) {
                    PrivateDnsMode.Off
                }
            }
        } else {
            PrivateDnsMode.Off
        }
        // True for every outcome except Hostname, including below API 28 and when reading fails.
        return mode != PrivateDnsMode.Hostname
    }

    /**
     * prepare returns an Intent only when the user still has to grant VPN consent. It counts as
     * missing only if local VPN is also enabled. A null config counts as enabled, and first()
     * suspends until the config flow emits.
     */
    override suspend fun isLocalVpnConsentMissing() = VpnService.prepare(contextProvider.channel) != null &&
            (databaseHolder.deviceConfig.first()?.localVpnEnabled ?: true)

    override suspend fun setPerformingSetup(performingSetup: Boolean) {
        databaseHolder.database.booleanDao().run {
            // False is stored by deleting the flag rather than writing false.
            if (performingSetup) setFlag("performingSetup", true)
            else deleteFlag("performingSetup")
        }
    }

    override suspend fun syncBlockedApps() {
        // On failure, neither the database nor the cache changes.
        backendSource.fetchAppBlocklist().onSuccess { appList ->
            val appNames = appList.toSet()
            databaseHolder.saveBlockedApps(appNames)
            cachedPackageNames = appNames
        }
    }

    override suspend fun syncSupportedBrowsers() {
        backendSource.api.getSupportedBrowsers().await().onSuccess { browsers ->
            val domainBrowsers = browsers.mapNotNull(SupportedBrowserDto::toDomain)
            val entities = domainBrowsers.map { SupportedBrowserEntity.fromDomain(it) }
            databaseHolder.saveSupportedBrowsers(entities)
            cachedSupportedBrowsers = domainBrowsers
        }
    }

    override suspend fun syncVpnDisallowedApps() {
        // No cache is kept here, and getVpnDisallowedApps always reads the database.
        backendSource.fetchVpnDisallowedApps().onSuccess { packages ->
            databaseHolder.saveVpnDisallowedApps(packages.map(::VpnDisallowedAppEntity))
        }
    }
}
