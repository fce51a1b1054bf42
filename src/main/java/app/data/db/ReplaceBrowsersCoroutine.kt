/*
 * Passes the whole browser list to one database task inside a single Room transaction, so all its
 * work on the list commits together or not at all.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import app.db.tasks.DatabaseTask
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity

class ReplaceBrowsersCoroutine(val dao: SupportedBrowserDao, val browsers: List<SupportedBrowserEntity>){
    suspend fun run() {
        CoroutinesRoom.execute(dao.db as BelnoliaDatabase_Impl, true, DatabaseTask(dao, browsers, 15))
    }
}
