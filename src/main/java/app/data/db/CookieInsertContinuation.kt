/*
 * Saves one CookieEntity by running a DatabaseTask over the cookie DAO inside a Room write
 * transaction; roomDatabase must be a BelnoliaDatabase_Impl or the cast throws.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.CookieEntity

class CookieInsertContinuation(
    val database: CookieDao,
    val entity: CookieEntity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        CoroutinesRoom.execute(
            database.roomDatabase as BelnoliaDatabase_Impl,
            true,
            DaoCallable(database, entity, 3),
        )
    }
}
