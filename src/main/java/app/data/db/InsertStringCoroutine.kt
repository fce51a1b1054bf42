/*
 * Passes a key and value, wrapped as a StringEntity, to a database task that Room runs inside a
 * transaction, suspending the caller until it completes.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.StringEntity

class InsertStringCoroutine(
    val dao: DeviceLicenseCoordinator,
    val key: String,
    val value: String
) {
    suspend fun run() {
        val entity = StringEntity(key, value)
        CoroutinesRoom.execute(dao.primary as BelnoliaDatabase_Impl, true, DatabaseTask(dao, entity, 14))
    }
}
