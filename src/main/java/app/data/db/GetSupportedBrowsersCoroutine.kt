/*
 * Loads all supported_browsers rows through a cancellable, suspending Room read that runs outside
 * a transaction.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.db.tasks.DatabaseTask
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class GetSupportedBrowsersCoroutine(val dao: SupportedBrowserDao) {
    suspend fun run() =
        RoomSQLiteQuery.acquire("SELECT * FROM supported_browsers", 0).let { query ->
            CoroutinesRoom.execute(
                dao.db as BelnoliaDatabase_Impl,
                false,
                createCancellationSignal(),
                DatabaseTask(dao, query, 16)
            )
        }
}
