/*
 * Runs one Room read or write per call, picked by caseIndex, and wraps it in a Sentry child span
 * when a parent span is active. call casts receiver to a holder whose fields supply the Room
 * database plus an insert adapter or a shared delete statement, and casts payload to the entities,
 * key or prepared query. Writes run in a transaction that commits only if the insert or delete
 * returns normally. Reads run a RoomSQLiteQuery, map each cursor row into an entity, then close
 * the cursor, finish the span and release the query. DBUtil and CursorUtil forward to Room's
 * androidx.room.util helpers.
 */
package app.db.tasks

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.db.AllaRixDao
import app.data.db.AppLogger
import app.data.db.BlockedAppDao
import app.data.db.CookieDao
import app.data.db.DeleteQueryStatement
import app.data.db.DeviceLicenseCoordinator
import app.data.db.EntityInsertionAdapter2
import app.data.db.LongDaoHolder
import app.data.db.SessionRepository
import app.data.db.ShapeStyler
import app.data.db.SupportedBrowserDao
import app.data.db.SupportedBrowserInsertAdapter
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity
import com.belnolia.beanstalkhps.data.db.model.BooleanEntity
import com.belnolia.beanstalkhps.data.db.model.CookieEntity
import com.belnolia.beanstalkhps.data.db.model.AllaRixEntity
import com.belnolia.beanstalkhps.data.db.model.HandlingMode
import com.belnolia.beanstalkhps.data.db.model.LongEntity
import com.belnolia.beanstalkhps.data.db.model.MatchingMode
import com.belnolia.beanstalkhps.data.db.model.RecordedEventEntity
import com.belnolia.beanstalkhps.data.db.model.StringEntity
import com.belnolia.beanstalkhps.data.db.model.SupportedBrowserEntity
import com.belnolia.beanstalkhps.data.db.model.VpnDisallowedAppEntity
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.Callable

/** Room's query helpers (androidx.room.util, top-level functions in Kotlin) under their Java names. */
private object DBUtil {
  /**
   * Forwards to Room's query helper. Every read case in call passes maybeCopy false and no
   * cancellation signal, and closes the returned cursor itself in its finally block.
   */
  fun query(db: RoomDatabase, query: RoomSQLiteQuery, maybeCopy: Boolean, signal: android.os.CancellationSignal?): Cursor =
    androidx.room.util.query(db, query, maybeCopy, signal)
}

/**
 * Forwards to Room's column lookup. It throws IllegalArgumentException when the cursor has no
 * column of that name, so a query that selects other columns fails before any row is read.
 */
private object CursorUtil {
  fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

/**
 * Runs one DAO job of BelnoliaDatabase chosen by caseIndex (1 to 18); the DAO's table is named in
 * each job's span. receiver and payload are cast to the types each case expects, and a mismatch
 * throws ClassCastException. Writes return Unit, reads return a list or a single entity, case 0
 * returns null and hands its result to a listener, and the fallback returns a CompositionResult.
 */
class DatabaseTask(
  val receiver: Any?,
  val payload: Any?,
  val caseIndex: Int
) : Callable<Any?> {
  /**
   * Any caseIndex outside 1 to 18, 0 included, reaches the else branch and throws
   * IllegalArgumentException. JsonProcessingException is declared because case 16 parses stored
   * column text with Jackson and lets parse failures propagate to the caller.
   */
  @Throws(JsonProcessingException::class)
  override fun call(): Any? {
    return when(caseIndex){
      1 -> {
          var span: ISpan? = null
          // Sentry.getSpan gives the span bound to the current scope, or null when none is active.
          // A child is opened only in that case, so span stays null and each span?. call below
          // does nothing when tracing is off. Every case repeats this with op db.sql.room and a
          // DAO class name as the description.
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.BlockedAppDao")
          }

          val dao: BlockedAppDao = receiver as BlockedAppDao
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          // The insert runs between beginTransaction and endTransaction. If it throws,
          // setTransactionSuccessful is skipped and endTransaction in the finally rolls back, so a
          // list that fails partway leaves none of its rows stored. The exception then propagates
          // after the span is finished.
          database.beginTransaction()
          try {
            (dao.insertAdapter as EntityInsertionAdapter2).insert(payload as ArrayList<BlockedAppEntity>)
            database.setTransactionSuccessful()
            // Only the success path sets OK, so a failed write leaves the span finished with no
            // status. The read cases finish their spans without setting any status.
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          // Write cases return Unit, not null, so a caller awaiting the Callable gets a non-null
          // value once the commit is done.
          return Unit
        }
      2 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.BlockedAppDao")
          }

          val database: RoomDatabase = (receiver as BlockedAppDao).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          // The caller builds and binds the query. Both the cursor and the query are cleaned up in
          // the finally block below, whether mapping succeeds or throws.
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val packageNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            // The list is presized to the row count. An empty result gives an empty list, not
            // null.
            val entities: ArrayList<BlockedAppEntity> = ArrayList<BlockedAppEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              // A NULL packageName becomes null here and then fails the !! on the next line with
              // NullPointerException, which aborts the whole read after the finally block runs.
              val packageName: String? = if ((cursor.isNull(packageNameIndex))) null else cursor.getString(packageNameIndex)
              entities.add(BlockedAppEntity(packageName!!))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            // release hands the RoomSQLiteQuery back to Room's shared pool after the cursor is
            // closed, so the caller must not reuse or rebind the query object once it has passed
            // it to this task.
            query.release()
          }
        }
      3 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.CookieDao")
          }

          // Same transaction and span pattern as case 1, but a single CookieEntity is inserted
          // instead of a list.
          val dao: CookieDao = receiver as CookieDao
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.insertAdapter as EntityInsertionAdapter2).insert(payload as CookieEntity)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      4 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.CookieDao")
          }

          val dao: CookieDao = receiver as CookieDao
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          val deleteStatement: SharedSQLiteStatement = dao.deleteStatement
          // acquire hands out the DAO's shared compiled delete statement. The release in the outer
          // finally returns it even when the transaction throws.
          val statement: SupportSQLiteStatement = deleteStatement.acquire()
          val key: String? = payload as String?
          if ((key == null)) {
            // SQLite parameter indexes start at 1. A null key is bound as SQL NULL rather than
            // rejected.
            statement.bindNull(1)
          } else {
            statement.bindString(1, key)
          }

          // The outer try exists only to release the statement, and the inner try owns the
          // transaction. The statement therefore goes back to the DAO only after the transaction
          // has ended.
          try {
            database.beginTransaction()
            try {
              // The affected-row count that executeUpdateDelete returns is discarded, so a key
              // that matches no row is not an error.
              statement.executeUpdateDelete()
              database.setTransactionSuccessful()
              span?.setStatus(SpanStatus.OK)
            } finally {
              database.endTransaction()
              span?.finish()
            }

          } finally {
            deleteStatement.release(statement)
          }

          return Unit
        }
      5 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.CookieDao")
          }

          val database: RoomDatabase = (receiver as CookieDao).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val keyIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "key")
            // Both key and value must be non-null in every row. A NULL in either fails the !!
            // below with NullPointerException.
            val valueIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "value")
            val entities: ArrayList<CookieEntity> = ArrayList<CookieEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              val key: String? = if ((cursor.isNull(keyIndex))) null else cursor.getString(keyIndex)
              val value: String? = if ((cursor.isNull(valueIndex))) null else cursor.getString(valueIndex)
              entities.add(CookieEntity(key!!, value!!))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      6 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.FlagDao")
          }

          // Here primary is used as the database and secondary as the insert adapter, while the
          // span is described as FlagDao. The payload is one BooleanEntity, written in its own
          // transaction.
          val dao: SessionRepository = receiver as SessionRepository
          val database: RoomDatabase = dao.primary as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.secondary as EntityInsertionAdapter2).insert(payload as BooleanEntity)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      7 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.FlagDao")
          }

          val dao: SessionRepository = receiver as SessionRepository
          // tertiary is cast to DeleteQueryStatement and acquired and released as in case 4.
          val deleteStatement: SharedSQLiteStatement = dao.tertiary as DeleteQueryStatement
          val database: RoomDatabase = dao.primary as BelnoliaDatabase_Impl
          val statement: SupportSQLiteStatement = deleteStatement.acquire()
          // payload is cast to a non-null String, so a null key fails this cast, whereas case 4
          // binds NULL.
          statement.bindString(1, payload as String)
          try {
            database.beginTransaction()
            try {
              statement.executeUpdateDelete()
              database.setTransactionSuccessful()
              span?.setStatus(SpanStatus.OK)
            } finally {
              database.endTransaction()
              span?.finish()
            }

          } finally {
            deleteStatement.release(statement)
          }

          return Unit
        }
      8 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.AllaRixDao")
          }

          // One AllaRixEntity is inserted per transaction through the DAO's insertAdapter, with
          // the same commit and rollback behaviour as case 1.
          val dao: AllaRixDao = receiver as AllaRixDao
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.insertAdapter as EntityInsertionAdapter2).insert(payload as AllaRixEntity)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      9 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.AllaRixDao")
          }

          val database: RoomDatabase = (receiver as AllaRixDao).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val idIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val entities: ArrayList<AllaRixEntity> = ArrayList<AllaRixEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              // A NULL id fails the !! on the next line with NullPointerException.
              val id: String? = if ((cursor.isNull(idIndex))) null else cursor.getString(idIndex)
              entities.add(AllaRixEntity(id!!))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      10 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.LongDao")
          }

          // LongDaoHolder supplies database and insertAdapter. One LongEntity is written per
          // transaction.
          val dao: LongDaoHolder = receiver as LongDaoHolder
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.insertAdapter as EntityInsertionAdapter2).insert(payload as LongEntity)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      11 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.LongDao")
          }

          val database: RoomDatabase = (receiver as LongDaoHolder).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val keyIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "key")
            val valueIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "value")
            // This is a single-row read: only the first row is mapped, later rows are ignored, and
            // an empty result returns null instead of a list. For example, a query matching three
            // rows yields the LongEntity built from the first row in cursor order.
            val entity: LongEntity?
            if (cursor.moveToFirst()) {
              val key: String? = if ((cursor.isNull(keyIndex))) null else cursor.getString(keyIndex)
              // The columns are NOT NULL, so key is never null here and value is read with getLong.
              val value: Long = cursor.getLong(valueIndex)
              entity = LongEntity(key!!, value)
            } else {
              entity = null
            }

            return entity
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      12 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.RecordedEventDao")
          }

          // holder is used as the database and state as the insert adapter. The whole ArrayList of
          // RecordedEventEntity is inserted in one transaction, so a failure partway rolls back
          // the earlier rows too.
          val dao: AppLogger = receiver as AppLogger
          val database: RoomDatabase = dao.holder as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.state as EntityInsertionAdapter2).insert((payload) as ArrayList<RecordedEventEntity>)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      13 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.RecordedEventDao")
          }

          val database: RoomDatabase = (receiver as AppLogger).holder as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val keyIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "key")
            val valueIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "value")
            val entities: ArrayList<RecordedEventEntity> = ArrayList<RecordedEventEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              // key is read with getLong and no null check, so the column is treated as numeric.
              // Only value goes through the isNull check and the !! below.
              val key: Long = cursor.getLong(keyIndex)
              val value: String? = if ((cursor.isNull(valueIndex))) null else cursor.getString(valueIndex)
              entities.add(RecordedEventEntity(key, value!!))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      14 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.StringDao")
          }

          // primary is used as the database and secondary as the adapter, while the span is
          // described as StringDao. One StringEntity is written per transaction.
          val dao: DeviceLicenseCoordinator = receiver as DeviceLicenseCoordinator
          val database: RoomDatabase = dao.primary as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.secondary as EntityInsertionAdapter2).insert(payload as StringEntity)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      15 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.SupportedBrowserDao")
          }

          // The insert goes through SupportedBrowserInsertAdapter rather than
          // EntityInsertionAdapter2. The whole List is committed or rolled back together.
          val dao: SupportedBrowserDao = receiver as SupportedBrowserDao
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.insertAdapter as SupportedBrowserInsertAdapter).insert(payload as List<SupportedBrowserEntity>)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      16 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.SupportedBrowserDao")
          }

          val database: RoomDatabase = (receiver as SupportedBrowserDao).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val packageNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            // All three column indexes are resolved before any row is read, so a missing column
            // fails at once.
            val matchingModeIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "matchingMode")
            val handlingModeIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "handlingMode")
            val entities: ArrayList<SupportedBrowserEntity> = ArrayList<SupportedBrowserEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              val packageName: String? = if ((cursor.isNull(packageNameIndex))) null else cursor.getString(packageNameIndex)
              val matchingModeValue: String? = if ((cursor.isNull(matchingModeIndex))) null else cursor.getString(matchingModeIndex)
              // Each row builds a new Kotlin-aware Jackson mapper and parses the stored text as
              // JSON into MatchingMode. A NULL fails the !! first. Text that does not parse throws
              // JsonProcessingException out of call, after the finally block closes the cursor and
              // releases the query.
              val matchingMode: MatchingMode = jacksonObjectMapper().readValue(
                matchingModeValue!!, MatchingMode::class.java)
              val handlingModeValue: String? = if ((cursor.isNull(handlingModeIndex))) null else cursor.getString(handlingModeIndex)
              // handlingMode is parsed the same way. packageName's !! is checked only when the
              // entity is built on the next line, after both parses.
              val handlingMode: HandlingMode = jacksonObjectMapper().readValue(
                handlingModeValue!!, HandlingMode::class.java)
              entities.add(SupportedBrowserEntity(packageName!!, matchingMode, handlingMode))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      17 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.VpnDisallowedAppDao")
          }

          // context is used as the database and shapeDrawable as the insert adapter, while the
          // span is described as VpnDisallowedAppDao. The whole List of VpnDisallowedAppEntity is
          // inserted in one transaction.
          val dao: ShapeStyler = receiver as ShapeStyler
          val database: RoomDatabase = dao.context as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.shapeDrawable as EntityInsertionAdapter2).insert(payload as List<VpnDisallowedAppEntity>)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      18 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.VpnDisallowedAppDao")
          }

          val database: RoomDatabase = (receiver as ShapeStyler).context as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val packageNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            val entities: ArrayList<VpnDisallowedAppEntity> = ArrayList<VpnDisallowedAppEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              // A NULL packageName fails the !! on the next line. As in the other reads, the
              // cursor is still closed, the span finished and the query released.
              val packageName: String? = if ((cursor.isNull(packageNameIndex))) null else cursor.getString(packageNameIndex)
              entities.add(VpnDisallowedAppEntity(packageName!!))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      // Case 0 (the store's owned purchases) and the asset loading moved to DatabaseTaskInternals.
      else -> throw IllegalArgumentException("No database job $caseIndex")
    }
  }
}
