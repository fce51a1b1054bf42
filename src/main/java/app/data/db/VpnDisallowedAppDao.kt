package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity

/**
 * Table vpn_disallowed_apps: packages whose traffic bypasses the app's VPN.
 */
class VpnDisallowedAppDao(private val database: RoomDatabase) {
    suspend fun getAll(): List<VpnDisallowedAppEntity> =
        database.read("SELECT * FROM vpn_disallowed_apps") { cursor -> cursor.list { VpnDisallowedAppEntity(it.string("packageName")) } }

    suspend fun deleteAll() = database.write("DELETE FROM vpn_disallowed_apps")

    suspend fun insert(apps: List<VpnDisallowedAppEntity>) = database.write { execute ->
        apps.forEach { execute("INSERT OR REPLACE INTO vpn_disallowed_apps (`packageName`) VALUES (?)", arrayOf(it.packageName)) }
    }
}
