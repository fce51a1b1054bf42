package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.LongEntity

/**
 * Table app_longs: numbers (times in epoch milliseconds) under a key.
 */
class AppLongDao(private val database: RoomDatabase) {
    suspend fun get(key: String): LongEntity? =
        database.read("SELECT * FROM app_longs WHERE `key` = ?", key) { cursor ->
            cursor.first { LongEntity(it.string("key"), it.long("value")) }
        }

    suspend fun insert(key: String, value: Long) =
        database.write("INSERT OR REPLACE INTO app_longs (`key`, `value`) VALUES (?, ?)", key, value)

    suspend fun delete(key: String) = database.write("DELETE FROM app_longs WHERE `key` = ?", key)
}
