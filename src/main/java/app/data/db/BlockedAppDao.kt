package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity

/**
 * Table blocked_apps: package names of the apps the protection blocks.
 */
class BlockedAppDao(val database: RoomDatabase) {
    /** Room's insert adapter of the table (used by the DAO callables of app.db.tasks.DatabaseTask). */
    val insertAdapter = EntityInsertionAdapter2(database, 0)

    val roomDatabase: RoomDatabase
        get() = database

    suspend fun getBlockedApps(): List<BlockedAppEntity> =
        database.read("SELECT * FROM blocked_apps") { cursor -> cursor.list { BlockedAppEntity(it.string("packageName")) } }

    suspend fun deleteAll() = database.write("DELETE FROM blocked_apps")

    suspend fun insertBlockedApps(apps: List<BlockedAppEntity>) = database.write { execute ->
        apps.forEach { execute("INSERT OR REPLACE INTO blocked_apps (`packageName`) VALUES (?)", arrayOf(it.packageName)) }
    }
}
