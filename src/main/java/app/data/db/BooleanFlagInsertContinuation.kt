/*
 * Writes one key/boolean pair: invoke wraps them in a BooleanEntity and saves it through a
 * DatabaseTask inside a Room transaction.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask as DaoCallable
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.BooleanEntity

class BooleanFlagInsertContinuation(
    val database: SessionRepository,
    val key: String,
    val value: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val entity =
            BooleanEntity(
                key,
                value,
            )

        // The primary field must hold the Room database, as the RoomDatabase constructor of
        // SessionRepository sets it; SessionRepository.setFlag runs this through
        // RoomRetryHelper.withRetry, so a locked database makes the whole insert run again.
        CoroutinesRoom.execute(
            database.primary as BelnoliaDatabase_Impl,
            true,
            DaoCallable(database, entity, 6),
        )
    }
}
