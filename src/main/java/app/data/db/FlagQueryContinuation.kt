/*
 * Looks up app_flags rows whose key equals the given key, running the query through Room outside a
 * transaction and returning what BooleanEntityQuery produces.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class FlagQueryContinuation(
    val database: SessionRepository,
    val key: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val argIndex: Int = 1
        // argIndex is both the argument count given to acquire and the 1-based slot of the single
        // placeholder, which the key fills.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM app_flags WHERE `key` == ?", argIndex)

        statement.bindString(argIndex, key)
        val signal = createCancellationSignal()

        return CoroutinesRoom.execute(
            database.primary as BelnoliaDatabase_Impl,
            false,
            signal,
            BooleanEntityQuery(database, statement, 1),
        )
    }
}
