package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.db.tasks.DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class AllaRixQueryAllContinuation(
    val database: BlockedAppDao,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Loads every row with no bind arguments; the result type depends on the callable.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM applied_guided_setups", 0)
        val signal = DBUtil.createCancellationSignal()

        // Non-transactional read; the signal aborts the query when the coroutine is cancelled.
        return CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            false,
            signal,
            DaoCallable(database, statement, 9),
        )
    }
}
