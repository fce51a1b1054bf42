/*
 * Records a password-reset timestamp: invoke stores it as a LongEntity under the fixed key
 * "lastPasswordReset" and writes it through a DatabaseTask in a Room transaction.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.LongEntity

class LastResetInsertContinuation(
    val database: LongDaoHolder,
    val timestamp: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This key must match the one LastResetQueryContinuation binds, or the stored value cannot
        // be read back.
        val entity =
            LongEntity(
                "lastPasswordReset",
                timestamp,
            )

        CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            true,
            DaoCallable(database, entity, 10),
        )
    }
}
