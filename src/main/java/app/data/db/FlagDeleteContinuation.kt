/*
 * Deletes by key: invoke passes the key to a DatabaseTask that Room runs inside a write
 * transaction on the database held in the repository's primary field.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class FlagDeleteContinuation(
    val database: SessionRepository,
    val key: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        CoroutinesRoom.execute(
            database.primary as BelnoliaDatabase_Impl,
            true,
            DaoCallable(database, key, 7),
        )
    }
}
