package app.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.belnolia.beanstalkhps.data.db.model.AllaRixEntity
import com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity
import com.belnolia.beanstalkhps.data.db.model.BooleanEntity
import com.belnolia.beanstalkhps.data.db.model.CookieEntity
import com.belnolia.beanstalkhps.data.db.model.LongEntity
import com.belnolia.beanstalkhps.data.db.model.RecordedEventEntity
import com.belnolia.beanstalkhps.data.db.model.StringEntity
import com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity

/**
 * Room's insert adapter for one table of BelnoliaDatabase, chosen by [kind] (the DAO callables of
 * app.db.tasks.DatabaseTask insert through it): 0 blocked_apps, 1 cookies, 2 app_flags,
 * 3 applied_guided_setups, 4 app_longs, 5 recorded_events, 6 app_strings, 7 vpn_disallowed_apps.
 * A row that exists is replaced. The values are bound as statement parameters.
 */
class EntityInsertionAdapter2(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `blocked_apps` (`packageName`) VALUES (?)"
        1 -> "INSERT OR REPLACE INTO `cookies` (`key`,`value`) VALUES (?,?)"
        2 -> "INSERT OR REPLACE INTO `app_flags` (`key`,`value`) VALUES (?,?)"
        3 -> "INSERT OR REPLACE INTO `applied_guided_setups` (`id`) VALUES (?)"
        4 -> "INSERT OR REPLACE INTO `app_longs` (`key`,`value`) VALUES (?,?)"
        // key 0 lets SQLite assign the next id.
        5 -> "INSERT OR REPLACE INTO `recorded_events` (`key`,`value`) VALUES (nullif(?, 0),?)"
        6 -> "INSERT OR REPLACE INTO `app_strings` (`key`,`value`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `vpn_disallowed_apps` (`packageName`) VALUES (?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entity) {
            is BlockedAppEntity -> statement.bindText(1, entity.packageName)
            is CookieEntity -> {
                statement.bindText(1, entity.key)
                statement.bindText(2, entity.value)
            }
            is BooleanEntity -> {
                statement.bindText(1, entity.key)
                statement.bindLong(2, if (entity.value) 1L else 0L)
            }
            is AllaRixEntity -> statement.bindText(1, entity.id)
            is LongEntity -> {
                statement.bindText(1, entity.key)
                statement.bindLong(2, entity.value)
            }
            is RecordedEventEntity -> {
                statement.bindLong(1, entity.key)
                statement.bindText(2, entity.value)
            }
            is StringEntity -> {
                statement.bindText(1, entity.key)
                statement.bindText(2, entity.value)
            }
            is VpnDisallowedAppEntity -> statement.bindText(1, entity.packageName)
            else -> throw IllegalArgumentException("No table for ${entity.javaClass.name}")
        }
    }

    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindString(index, value)
    }
}
