package app.data.db

import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity
import converters.ColorTable

/**
 * Table supported_browsers: browsers the protection watches, with how to find and close a page.
 */
class SupportedBrowserDao(val database: RoomDatabase, private val converter: ColorTable) {
    /** Room's insert adapter of the table (used by the DAO callables of app.db.tasks.DatabaseTask). */
    val insertAdapter = SupportedBrowserInsertAdapter(this, database)

    val db: RoomDatabase
        get() = database

    suspend fun getSupportedBrowsers(): List<SupportedBrowserEntity> =
        database.read("SELECT * FROM supported_browsers") { cursor ->
            cursor.list {
                SupportedBrowserEntity(
                    it.string("packageName"),
                    converter.jsonToMatchingMode(it.string("matchingMode")),
                    converter.jsonToHandlingMode(it.string("handlingMode")),
                )
            }
        }

    suspend fun deleteAll() = database.write("DELETE FROM supported_browsers")

    suspend fun insertSupportedBrowsers(browsers: List<SupportedBrowserEntity>) = database.write { execute ->
        browsers.forEach {
            execute(
                "INSERT OR REPLACE INTO supported_browsers (`packageName`, `matchingMode`, `handlingMode`) VALUES (?, ?, ?)",
                arrayOf(it.packageName, converter.matchingModeToJson(it.matchingMode), converter.handlingModeToJson(it.handlingMode)),
            )
        }
    }

    /** Replaces the whole table in one transaction. */
    suspend fun replaceAll(browsers: List<SupportedBrowserEntity>) = database.write { execute ->
        execute("DELETE FROM supported_browsers", emptyArray())
        browsers.forEach {
            execute(
                "INSERT OR REPLACE INTO supported_browsers (`packageName`, `matchingMode`, `handlingMode`) VALUES (?, ?, ?)",
                arrayOf(it.packageName, converter.matchingModeToJson(it.matchingMode), converter.handlingModeToJson(it.handlingMode)),
            )
        }
    }
}
