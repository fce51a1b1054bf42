package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.BooleanEntity
import kotlinx.coroutines.flow.Flow

/**
 * Table app_flags: boolean flags under a key; a missing row means the flag was never set.
 */
class AppFlagDao(private val database: RoomDatabase) {
    private fun row(cursor: android.database.Cursor) = BooleanEntity(cursor.string("key"), cursor.long("value") != 0L)

    suspend fun getAppFlag(key: String): BooleanEntity? =
        database.read("SELECT * FROM app_flags WHERE `key` = ?", key) { it.first(::row) }

    fun getAppFlagFlow(key: String): Flow<BooleanEntity?> =
        database.observe(arrayOf("app_flags"), "SELECT * FROM app_flags WHERE `key` = ?", key) { it.first(::row) }

    suspend fun getFlag(key: String, default: Boolean): Boolean = getAppFlag(key)?.value ?: default

    suspend fun setFlag(key: String, value: Boolean) =
        database.write("INSERT OR REPLACE INTO app_flags (`key`, `value`) VALUES (?, ?)", key, if (value) 1 else 0)

    suspend fun deleteFlag(key: String) = database.write("DELETE FROM app_flags WHERE `key` = ?", key)
}
