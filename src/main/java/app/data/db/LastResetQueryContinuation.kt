/*
 * Reads the stored password-reset row from app_longs by a fixed key, running the query without a
 * transaction and returning the DatabaseTask's result as Any?.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class LastResetQueryContinuation(
    val database: LongDaoHolder,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val argIndex: Int = 1
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM app_longs WHERE `key` == ?", argIndex)

        // Same key LastResetInsertContinuation writes, so before any insert the query finds no
        // matching row.
        val value = "lastPasswordReset"

        statement.bindString(argIndex, value)
        val signal = createCancellationSignal()

        return CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            false,
            signal,
            DaoCallable(database, statement, 11),
        )
    }
}
