package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.CookieEntity

/**
 * Table cookies: persistent HTTP cookies (see app.cookies.DatabaseCookieHandler).
 */
class CookieDao(val database: RoomDatabase) {
    /** Room's insert adapter and delete-by-key statement of the table (used by app.db.tasks.DatabaseTask). */
    val insertAdapter = EntityInsertionAdapter2(database, 1)

    val deleteStatement = DeleteQueryStatement(database, 1)

    val roomDatabase: RoomDatabase
        get() = database

    suspend fun queryAll(): List<CookieEntity> =
        database.read("SELECT * FROM cookies") { cursor -> cursor.list { CookieEntity(it.string("key"), it.string("value")) } }

    suspend fun insertOrUpdate(entity: CookieEntity) =
        database.write("INSERT OR REPLACE INTO cookies (`key`, `value`) VALUES (?, ?)", entity.key, entity.value)

    suspend fun delete(key: String) = database.write("DELETE FROM cookies WHERE `key` = ?", key)

    suspend fun deleteAll() = database.write("DELETE FROM cookies")
}
