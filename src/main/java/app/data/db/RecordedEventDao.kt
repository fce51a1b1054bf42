package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.RecordedEventEntity

/**
 * Table recorded_events: accessibility events recorded for a troubleshooting report, in order.
 */
class RecordedEventDao(private val database: RoomDatabase) {
    suspend fun loadList(): List<RecordedEventEntity> =
        database.read("SELECT * FROM recorded_events ORDER BY `key`") { cursor ->
            cursor.list { RecordedEventEntity(it.long("key"), it.string("value")) }
        }

    suspend fun insert(value: String) = database.write("INSERT INTO recorded_events (`value`) VALUES (?)", value)

    suspend fun deleteAll() = database.write("DELETE FROM recorded_events")
}
