/*
 * Runs one database operation on the supported browsers store inside a Room transaction,
 * suspending until it finishes.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseOperation
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl

class DeleteAllBrowsersCoroutine(val dao: SupportedBrowserDao) {
    suspend fun run() {
        CoroutinesRoom.execute(dao.db as BelnoliaDatabase_Impl, true, DatabaseOperation(dao, 3))
    }
}
