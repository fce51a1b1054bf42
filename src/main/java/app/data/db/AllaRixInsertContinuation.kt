/*
 * Saves one AllaRixEntity: invoke hands the DAO and entity to a DatabaseTask and runs it through
 * Room's coroutine executor inside a write transaction.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.AllaRixEntity

class AllaRixInsertContinuation(
    val database: AllaRixDao,
    val entity: AllaRixEntity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            true,
            DaoCallable(database, entity, 8),
        )
    }
}
