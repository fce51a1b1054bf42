/*
 * Wraps a Room database as the app's local store: JSON-encoded objects and lists are written under
 * string keys and read back either once or as state flows, while boolean and long flags, the
 * blocked-app, supported-browser and VPN-disallowed lists and recorded events are read through
 * their own DAOs. Every flow is started eagerly on the private IO scope as the object is built, so
 * it begins collecting before any caller subscribes. Most one-shot DAO calls go through withRetry,
 * and the two list saves that delete and then insert run inside a Room transaction so the swap
 * commits as a unit.
 */
package app.datasource

import androidx.room.withTransaction
import app.data.db.withRetry
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity
import com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport
import com.belnolia.beanstalkhps.domain.model.feature.NewsList
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The app's local store on BelnoliaDatabase: values kept as JSON under a key in app_strings, which
 * are also observable as state flows, flags, the lists the protection uses and recorded events.
 */
class AppDatabaseSource(@JvmField val database: BelnoliaDatabase) {
    /** Keeps the state flows below up to date for as long as this store lives. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Each flow holds null while the row or its value is missing, and until the first read is
    // done. Malformed JSON makes readValue throw inside the flow.
    val deviceConfigFlow: StateFlow<DeviceConfig?> = getObjectFlow(database, "deviceConfig", DeviceConfig::class.java)

    /**
     * Another name for deviceConfigFlow; both return the same StateFlow instance.
     */
    val deviceConfig: StateFlow<DeviceConfig?> get() = deviceConfigFlow

    /**
     * stateIn is applied here rather than inside getStringListFlow, which returns a plain Flow;
     * the result is the same eager, null-initialized state that getObjectFlow gives.
     */
    val selfExclusionLayersFlow: StateFlow<List<SelfExclusionLayer>?> =
        getStringListFlow<SelfExclusionLayer>(database, "selfExclusionLayers").stateIn(scope, SharingStarted.Eagerly, null)

    val linksAndSupportFlow: StateFlow<List<LinkAndSupport>?> =
        getStringListFlow<LinkAndSupport>(database, "linksAndSupport").stateIn(scope, SharingStarted.Eagerly, null)

    val perksFlow: StateFlow<List<Perk>?> =
        getStringListFlow<Perk>(database, "perks").stateIn(scope, SharingStarted.Eagerly, null)

    val profileFlow: StateFlow<Profile?> = getObjectFlow(database, "profile", Profile::class.java)

    val userDetailsFlow: StateFlow<UserDetails?> = getObjectFlow(database, "userDetails", UserDetails::class.java)

    /** The dashboard news list, stored under the "dashboard" key. */
    val newsFlow: StateFlow<NewsList?> = getObjectFlow(database, "dashboard", NewsList::class.java)

    /** Whether accessibility events are being recorded for a report; null when never set. */
    val accessibilityEventTrackingFlow: StateFlow<Boolean?> =
        database.booleanDao().getAppFlagFlow("accessibilityEventTrackingEnabled")
            .map { it?.value }
            .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Uses scope, so scope must stay declared above the flow properties: they call this during
     * construction, in declaration order, and a scope declared after them would still be null. A
     * missing row or a null value maps to null rather than to an error.
     */
    private fun <T> getObjectFlow(database: BelnoliaDatabase, key: String, type: Class<T>): StateFlow<T?> =
        database.stringDao().getSettingFlow(key).map { entity ->
            entity?.value?.let { jacksonObjectMapper().readValue(it, type) }
        }.stateIn(scope, SharingStarted.Eagerly, null)

    // Reads the JSON list stored under the key and maps it to typed elements.
    private inline fun <reified T> getStringListFlow(database: BelnoliaDatabase, key: String): Flow<List<T>?> {
        // jacksonTypeRef keeps the element type T, which is why the function is inline with a
        // reified T; reading with a plain List class would give maps instead of T objects.
        val typeRef = jacksonTypeRef<List<T>>()
        return database.stringDao().getSettingFlow(key).map { entity ->
            entity?.value?.let { jacksonObjectMapper().readValue(it, typeRef) }
        }
    }

    suspend fun getBlockedApps(): Set<String> {
        val dao = database.blockedAppDao()
        // The package names go into a Set, so duplicates collapse: rows a, b, a give {a, b}.
        return withRetry { dao.getBlockedApps() }.map { it.packageName }.toSet()
    }

    suspend fun isLegacyUpgraded(): Boolean {
        val dao = database.booleanDao()
        val entity = withRetry { dao.getAppFlag("upgradeFromLegacy") }
        // A missing row counts as false, the same as a stored false.
        return entity != null && entity.value
    }

    suspend fun saveBlockedApps(apps: Set<String>) {
        val dao = database.blockedAppDao()
        // Delete and insert run in one transaction, so if the insert throws, the transaction rolls
        // back and the previous rows remain; an empty set leaves the table empty.
        database.withTransaction {
            withRetry { dao.deleteAll() }
            val insertDao = database.blockedAppDao()
            val entities = apps.map { BlockedAppEntity(it) }
            withRetry { insertDao.insertBlockedApps(entities) }
        }
    }

    suspend fun getSupportedBrowsers(): List<SupportedBrowserEntity> {
        val dao = database.supportedBrowserDao()
        return withRetry { dao.getSupportedBrowsers() }
    }

    suspend fun getVpnDisallowedApps(): List<VpnDisallowedAppEntity> {
        val dao = database.vpnDisallowedAppDao()
        return withRetry { dao.getAll() }
    }

    suspend fun saveSupportedBrowsers(browsers: List<SupportedBrowserEntity>) {
        // The old rows are deleted and the new ones inserted in one transaction.
        val dao = database.supportedBrowserDao()
        withRetry { dao.replaceAll(browsers) }
    }

    suspend fun saveVpnDisallowedApps(apps: List<VpnDisallowedAppEntity>) {
        val dao = database.vpnDisallowedAppDao()
        // Same delete-then-insert swap as saveBlockedApps, with the given entities passed through
        // unchanged.
        database.withTransaction {
            withRetry { dao.deleteAll() }
            val insertDao = database.vpnDisallowedAppDao()
            withRetry { insertDao.insert(apps) }
        }
    }

    /** Time (epoch ms) of the last verification-email or password-reset request. */
    suspend fun getLongFlag(): Long? {
        val dao = database.longDao()
        // Null when no row exists under the key.
        return withRetry { dao.get(LAST_REQUEST_KEY) }?.value
    }

    suspend fun saveLongFlag(value: Long) {
        val dao = database.longDao()
        // Writes under the same key that getLongFlag and getSessionExpiry read.
        withRetry { dao.insert(LAST_REQUEST_KEY, value) }
    }

    suspend fun isSetupPerformed(): Boolean {
        val dao = database.booleanDao()
        val entity = withRetry { dao.getAppFlag("performingSetup") }
        // True only when the performingSetup row exists and holds true.
        return entity != null && entity.value
    }

    suspend fun getNotificationsPermissionsRequested(): Boolean? {
        val dao = database.booleanDao()
        // Unlike the other flag reads, a missing row is returned as null, so callers can tell
        // never-set from false.
        return withRetry { dao.getAppFlag("notificationsPermissionsRequested") }?.value
    }

    suspend fun getRecordedEvents(): List<String> {
        val dao = database.recordedEventDao()
        // Only each entity's value string is returned, in the order loadList gives them.
        return withRetry { dao.loadList() }.map { it.value }
    }

    suspend fun saveProfile(profile: Profile) {
        val dao = database.stringDao()
        // Stores the profile as JSON under the same key that profileFlow reads from.
        dao.insert("profile", jacksonObjectMapper().writeValueAsString(profile))
    }

    suspend fun saveUserDetails(userDetails: UserDetails) {
        val dao = database.stringDao()
        dao.insert("userDetails", jacksonObjectMapper().writeValueAsString(userDetails))
    }

    suspend fun saveDeviceConfig(deviceConfig: DeviceConfig) {
        val dao = database.stringDao()
        dao.insert("deviceConfig", jacksonObjectMapper().writeValueAsString(deviceConfig))
    }

    suspend fun saveSelfExclusionLayers(resource: List<SelfExclusionLayer>) {
        val dao = database.stringDao()
        dao.insert("selfExclusionLayers", jacksonObjectMapper().writeValueAsString(resource))
    }

    suspend fun getNewsList(): NewsList? {
        val dao = database.stringDao()
        // A one-shot read of the key that newsFlow observes; null when the row or its value is
        // missing, and malformed JSON throws from readValue.
        return withRetry { dao.getSetting("dashboard") }?.value?.let {
            jacksonObjectMapper().readValue(it, NewsList::class.java)
        }
    }

    suspend fun saveNewsList(newsList: NewsList) {
        val dao = database.stringDao()
        dao.insert("dashboard", jacksonObjectMapper().writeValueAsString(newsList))
    }

    suspend fun deleteUserDetails() {
        val dao = database.stringDao()
        // Removes the row, which the userDetailsFlow mapping turns into null once it sees the row
        // missing.
        dao.delete("userDetails")
    }

    /**
     * Returns exactly what isLegacyUpgraded returns.
     */
    suspend fun hasUpgradedFromLegacy(): Boolean = isLegacyUpgraded()

    /** Time (epoch ms) of the last verification-email or password-reset request; see getLongFlag. */
    suspend fun getSessionExpiry(): Long? = getLongFlag()

    private companion object {
        // The only key used with longDao in this class.
        const val LAST_REQUEST_KEY = "lastRequestTime"
    }
}
