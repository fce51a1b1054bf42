/*
 * Loads all rows of the cookies table: invoke acquires a query with no bind arguments and runs it
 * through Room without a transaction, returning the DatabaseTask's result as Any?.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class CookieQueryAllContinuation(
    val database: CookieDao,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cookies", 0)
        // The signal lets Room stop the query if the calling coroutine is cancelled.
        val signal = createCancellationSignal()

        return CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            false,
            signal,
            DaoCallable(database, statement, 5),
        )
    }
}
