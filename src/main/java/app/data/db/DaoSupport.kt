package app.data.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/*
 * The shared part of the hand-written DAOs of BelnoliaDatabase (no Room code generation runs):
 * queries with bound arguments, run off the main thread by Room's coroutine support.
 */

internal fun <T> RoomDatabase.queryNow(sql: String, args: Array<Any?>, map: (Cursor) -> T): T {
    query(SimpleSQLiteQuery(sql, args), null).use { cursor -> return map(cursor) }
}

/** Reads once. */
internal suspend fun <T> RoomDatabase.read(sql: String, vararg args: Any?, map: (Cursor) -> T): T =
    CoroutinesRoom.execute(this, false, Callable { queryNow(sql, arrayOf(*args), map) })

/** Reads now and again whenever one of [tables] changes. */
internal fun <T> RoomDatabase.observe(tables: Array<String>, sql: String, vararg args: Any?, map: (Cursor) -> T): Flow<T> =
    CoroutinesRoom.createFlow(this, false, tables, Callable { queryNow(sql, arrayOf(*args), map) })

/** Runs the statements in one transaction; observers of the written tables are told afterwards. */
internal suspend fun RoomDatabase.write(block: (execute: (String, Array<Any?>) -> Unit) -> Unit) {
    CoroutinesRoom.execute(this, true, Callable {
        runInTransaction {
            val db = openHelper.writableDatabase
            block { sql, args -> db.execSQL(sql, args) }
        }
    })
}

internal suspend fun RoomDatabase.write(sql: String, vararg args: Any?) = write { execute -> execute(sql, arrayOf(*args)) }

internal fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

internal fun <T> Cursor.list(row: (Cursor) -> T): List<T> {
    val result = ArrayList<T>(count)
    while (moveToNext()) result.add(row(this))
    return result
}

internal fun <T> Cursor.first(row: (Cursor) -> T): T? = if (moveToFirst()) row(this) else null
