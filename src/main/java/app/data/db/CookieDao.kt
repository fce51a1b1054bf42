package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.CookieEntity

/**
 * Table cookies: persistent HTTP cookies (see app.cookies.DatabaseCookieHandler).
 */
class CookieDao(private val database: RoomDatabase) {
    suspend fun queryAll(): List<CookieEntity> =
        database.read("SELECT * FROM cookies") { cursor -> cursor.list { CookieEntity(it.string("key"), it.string("value")) } }

    suspend fun insertOrUpdate(entity: CookieEntity) =
        database.write("INSERT OR REPLACE INTO cookies (`key`, `value`) VALUES (?, ?)", entity.key, entity.value)

    suspend fun delete(key: String) = database.write("DELETE FROM cookies WHERE `key` = ?", key)

    suspend fun deleteAll() = database.write("DELETE FROM cookies")
}
