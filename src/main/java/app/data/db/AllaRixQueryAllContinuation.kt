/*
 * Reads every row of applied_guided_setups: invoke builds a query with no bind arguments and runs
 * it through Room outside a transaction, returning whatever the DatabaseTask produces as Any?.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class AllaRixQueryAllContinuation(
    val database: AllaRixDao,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM applied_guided_setups", 0)
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        val signal = createCancellationSignal()

        return CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            false,
            signal,
            DaoCallable(database, statement, 9),
        )
    }
}
