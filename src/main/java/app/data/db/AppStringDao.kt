package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.StringEntity
import kotlinx.coroutines.flow.Flow

/**
 * Table app_strings: settings stored as text (mostly JSON) under a key.
 */
class AppStringDao(private val database: RoomDatabase) {
    private fun row(cursor: android.database.Cursor) = StringEntity(cursor.string("key"), cursor.string("value"))

    fun getSettingFlow(key: String): Flow<StringEntity?> =
        database.observe(arrayOf("app_strings"), "SELECT * FROM app_strings WHERE `key` = ?", key) { it.first(::row) }

    suspend fun getSetting(key: String): StringEntity? =
        database.read("SELECT * FROM app_strings WHERE `key` = ?", key) { it.first(::row) }

    suspend fun insert(key: String, value: String) =
        database.write("INSERT OR REPLACE INTO app_strings (`key`, `value`) VALUES (?, ?)", key, value)

    suspend fun updateSetting(key: String, value: String) = insert(key, value)

    suspend fun delete(key: String) = database.write("DELETE FROM app_strings WHERE `key` = ?", key)
}
