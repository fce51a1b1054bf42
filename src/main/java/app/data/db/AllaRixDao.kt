package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.AllaRixEntity

/**
 * Table applied_guided_setups: ids of the guided device setups to run (see AllaRixEntity).
 */
class AllaRixDao(val database: RoomDatabase) {
    /** Room's insert adapter of the table (used by the DAO callables of app.db.tasks.DatabaseTask). */
    val insertAdapter = EntityInsertionAdapter2(database, 3)

    val roomDatabase: RoomDatabase
        get() = database

    suspend fun getGuidedSetups(): List<AllaRixEntity> =
        database.read("SELECT * FROM applied_guided_setups") { cursor -> cursor.list { AllaRixEntity(it.string("id")) } }

    suspend fun insert(entity: AllaRixEntity) =
        database.write("INSERT OR REPLACE INTO applied_guided_setups (`id`) VALUES (?)", entity.id)

    suspend fun delete(entity: AllaRixEntity) =
        database.write("DELETE FROM applied_guided_setups WHERE `id` = ?", entity.id)
}
