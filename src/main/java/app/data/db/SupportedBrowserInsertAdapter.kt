/*
 * Binds SupportedBrowserEntity fields into Room's insert statement for supported_browsers, where
 * INSERT OR REPLACE lets a row whose unique or primary key clashes with a stored one replace it
 * instead of failing.
 */
package app.data.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import androidx.room.RoomDatabase
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity

class SupportedBrowserInsertAdapter(val dao: SupportedBrowserDao, impl: RoomDatabase) :
    EntityInsertionAdapter<SupportedBrowserEntity>(impl) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `supported_browsers` (`packageName`,`matchingMode`,`handlingMode`) VALUES (?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: SupportedBrowserEntity) {
        // A null package name is bound as SQL NULL, because bindString does not accept null.
        if (value.packageName == null) statement.bindNull(1) else statement.bindString(
            1,
            value.packageName
        )
        // Modes are stored as their JSON form
        statement.bindString(2, jacksonObjectMapper().writeValueAsString(value.matchingMode))
        statement.bindString(3, jacksonObjectMapper().writeValueAsString(value.handlingMode))
    }
}
