/*
 * Reads the app_strings rows keyed "dashboard" through one suspending Room query, run outside a
 * transaction with a cancellation signal so that cancelling the coroutine can abort it.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class DashboardStringQuery(val dao: DeviceLicenseCoordinator) {
    suspend fun run() =
        RoomSQLiteQuery.acquire("SELECT * FROM app_strings WHERE `key` == ?", 1).let { query ->
            query.bindString(1, "dashboard")
            CoroutinesRoom.execute(
                dao.primary as BelnoliaDatabase_Impl,
                false,
                createCancellationSignal(),
                StringEntityQuery(dao, query, 1)
            )
        }
}
