package app.db.tasks

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.animation.CompositionFactory
import app.animation.CompositionResult
import app.cache.LayoutAdapter
import app.data.db.AppLogger
import app.data.db.AppStringDao
import app.data.db.BlockedAppDao
import app.data.db.DeleteQueryStatement
import app.data.db.DeviceLicenseCoordinator
import app.data.db.EntityInsertionAdapter2
import app.data.db.LongDaoHolder
import app.data.db.SessionRepository
import app.data.db.ShapeStyler
import app.data.db.SupportedBrowserDao
import app.data.db.SupportedBrowserInsertAdapter
import app.data.db.SvgHelper
import app.kotlin.types.ResultCode
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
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
import com.google.android.gms.internal.play_billing.BillingDefaults
import com.google.android.gms.internal.play_billing.BillingIterator
import com.google.android.gms.internal.play_billing.BillingLists
import com.google.android.gms.internal.play_billing.BillingLog
import com.google.android.gms.internal.play_billing.BillingParcels
import com.google.android.gms.internal.play_billing.BillingService
import com.google.android.gms.internal.play_billing.BillingServiceStub
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Runs one job chosen by caseIndex. Cases 0 to 18 are fixed jobs and any other index loads an
 * animation asset. receiver and payload are cast to the types each case expects, and a mismatch
 * throws ClassCastException. Writes return Unit, reads return a list or a single entity, case 0
 * returns null and hands its result to a listener, and the fallback returns a CompositionResult.
 */
class DatabaseTask(
  val receiver: Any?,
  val payload: Any?,
  val caseIndex: Int
) : Callable<Any?> {
  /**
   * Jackson parse failures in case 16 propagate out of call. Every Room read or write lets its own
   * exceptions escape after the finally blocks run.
   */
  @Throws(JsonProcessingException::class)
  override fun call(): Any? {
    return when(caseIndex){
      0 -> {
          val client: ShapeStyle = receiver as ShapeStyle
          BillingLog.info("BillingClient", "Querying owned items, item type: ".plus("subs"))
          val purchases: ArrayList<Purchase> = ArrayList<Purchase>()
          val extraParamsEnabled: Boolean = client.extraParamsEnabled
          val libraryVersion: String? = client.libraryVersion
          val extraParams: Bundle = Bundle()
          extraParams.putString("playBillingLibraryVersion", libraryVersion)
          if (extraParamsEnabled) {
            extraParams.putBoolean("enablePendingPurchases", true)
          }
          var continuationToken: String? = null
          // Every path out of the pages loop assigns outcome before breaking, including
          // break@pages from the inner loop. Reading it after the loop depends on that. A new exit
          // that skips the assignment would throw UninitializedPropertyAccessException.
          lateinit var outcome: Pair<BillingResponse, ArrayList<Purchase>?>
          // Fetches owned subscriptions page by page until no continuation token is returned.
          pages@ while (true) {
            // Any exception from either request path ends the whole query as a disconnected
            // result. Purchases gathered on earlier pages are dropped, not delivered.
            val ownedItems: Bundle? = try {
              if (client.extraParamsEnabled) {
                val service: BillingService = client.service
                val apiVersion: Int = if (client.apiV19Supported) 19 else 9
                val packageName: String = client.context.packageName
                val stub: BillingServiceStub = service as BillingServiceStub
                val data: Parcel = stub.obtainData()
                data.writeInt(apiVersion)
                data.writeString(packageName)
                data.writeString("subs")
                // null on the first page. Later pages send the token returned by the previous
                // reply.
                data.writeString(continuationToken)
                val marker: Int = BillingParcels.initMarker
                // Nonzero int before the bundle is the usual parcel convention for "a non-null
                // parcelable follows". readTypedObject on the reply side reads the same form.
                data.writeInt(1)
                extraParams.writeToParcel(data, 0)
                val reply: Parcel = stub.transact(data, 11)
                val creator: Parcelable.Creator<Bundle> = Bundle.CREATOR
                val result: Bundle? = BillingParcels.readTypedObject(reply) as Bundle?
                reply.recycle()
                result
              } else {
                val service: BillingService = client.service
                val packageName: String = client.context.packageName
                val stub: BillingServiceStub = service as BillingServiceStub
                val data: Parcel = stub.obtainData()
                data.writeInt(3)
                data.writeString(packageName)
                data.writeString("subs")
                data.writeString(continuationToken)
                val reply: Parcel = stub.transact(data, 4)
                val creator: Parcelable.Creator<Bundle> = Bundle.CREATOR
                val result: Bundle? = BillingParcels.readTypedObject(reply) as Bundle?
                reply.recycle()
                result
              }
            } catch (e: Exception) {
              val logger: AppLogger = client.logger
              val disconnected: BillingResponse = BillingResults.serviceDisconnected
              logger.logPurchase(BillingEvents.createEvent(52, 9, disconnected))
              BillingLog.error("BillingClient", "Got exception trying to get purchasesm try to reconnect", e)
              outcome = Pair(disconnected, null)
              break
            }
            val error: BillingResponse = BillingResults.error
            // Checks run in a fixed order: null bundle, then nonzero response code, then missing
            // keys, then null lists. Only the first failure is reported, with its own event code.
            val check: ResultCode = if (ownedItems == null) {
              BillingLog.warning("BillingClient", "getPurchase() got null owned items list")
              ResultCode(error, 54)
            } else {
              val responseCode: Int = BillingLog.responseCode(ownedItems, "BillingClient")
              val debugMessage: String? = BillingLog.debugMessage(ownedItems, "BillingClient")
              val builder: BillingResponse = BillingResponse.newBuilder()
              builder.responseCode = responseCode
              builder.debugMessage = debugMessage
              val response: BillingResponse = builder.build()
              if (responseCode != 0) {
                BillingLog.warning("BillingClient", "getPurchase() failed. Response code: ".plus(responseCode))
                ResultCode(response, 23)
              } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") && ownedItems.containsKey(
                  "INAPP_DATA_SIGNATURE_LIST")
              ) {
                val skuList: ArrayList<String>? = ownedItems.getStringArrayList(
                  "INAPP_PURCHASE_ITEM_LIST")
                val dataList: ArrayList<String>? = ownedItems.getStringArrayList(
                  "INAPP_PURCHASE_DATA_LIST")
                val signatureList: ArrayList<String>? = ownedItems.getStringArrayList(
                  "INAPP_DATA_SIGNATURE_LIST")
                if (skuList == null) {
                  BillingLog.warning("BillingClient", "Bundle returned from getPurchase() contains null SKUs list.")
                  ResultCode(error, 56)
                } else if (dataList == null) {
                  BillingLog.warning("BillingClient", "Bundle returned from getPurchase() contains null purchases list.")
                  ResultCode(error, 57)
                } else if (signatureList == null) {
                  BillingLog.warning("BillingClient", "Bundle returned from getPurchase() contains null signatures list.")
                  ResultCode(error, 58)
                } else {
                  ResultCode(BillingResults.ok, 1)
                }
              } else {
                BillingLog.warning("BillingClient", "Bundle returned from getPurchase() doesn't contain required fields.")
                ResultCode(error, 55)
              }
            }
            val checkResult: BillingResponse = check.result as BillingResponse
            // !== compares identity, so only the shared BillingResults.ok instance counts as
            // success. A response built with code 0 is not enough. Only the branch where all three
            // lists are present produces it.
            if (checkResult !== BillingResults.ok) {
              client.logger.logPurchase(BillingEvents.createEvent(check.code, 9, checkResult))
              outcome = Pair(checkResult, null)
              break
            }
            // The !! here cannot fail, because the check above already rejected a null bundle and
            // null lists.
            val skuList: ArrayList<String> = ownedItems!!.getStringArrayList(
              "INAPP_PURCHASE_ITEM_LIST")!!
            val dataList: ArrayList<String> =
              ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST")!!
            val signatureList: ArrayList<String> =
              ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")!!
            var tokenMissing: Boolean = false
            // The three lists are treated as parallel and indexed by the same position. If skuList
            // or signatureList is shorter than dataList, an IndexOutOfBoundsException is thrown.
            for (index: Int in 0 until dataList.size) {
              val purchaseData: String? = dataList[index]
              val signature: String? = signatureList[index]
              BillingLog.info("BillingClient", "Sku is owned: ".plus(skuList[index]))
              // One undecodable purchase abandons every page, including purchases already
              // collected.
              val purchase: Purchase = try {
                Purchase(purchaseData, signature)
              } catch (e: JSONException) {
                BillingLog.error("BillingClient", "Got an exception trying to decode the purchase!", e)
                val logger: AppLogger = client.logger
                val decodeError: BillingResponse = BillingResults.error
                logger.logPurchase(BillingEvents.createEvent(51, 9, decodeError))
                outcome = Pair(decodeError, null)
                break@pages
              }

              val json: JSONObject = purchase.parsedJson
              // Reads "token" and falls back to "purchaseToken". A purchase with neither, or an
              // empty one, is still added to the list, and only the flag records it.
              if (TextUtils.isEmpty(json.optString("token", json.optString(
                  "purchaseToken")))
              ) {
                BillingLog.warning("BillingClient", "BUG: empty/null token!")
                tokenMissing = true
              }

              purchases.add(purchase)
            }

            // Logged at most once per page, however many purchases on that page lacked a token.
            if (tokenMissing) {
              client.logger.logPurchase(BillingEvents.createEvent(26, 9, BillingResults.error))
            }

            continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN")
            BillingLog.info("BillingClient", "Continuation token: ".plus(continuationToken))
            // isEmpty treats both a missing key (null) and an empty string as the last page.
            if (TextUtils.isEmpty(continuationToken)) {
              outcome = Pair(BillingResults.ok, purchases)
              break
            }
          }

          // A non-null list only exists on the success path, so it also decides which listener
          // call is made. Failures deliver BillingDefaults.appOpenCacheFlags in place of a
          // purchase list.
          val ownedPurchases: ArrayList<Purchase>? = outcome.second
          if (ownedPurchases != null) {
            (payload as LayoutAdapter).post(outcome.first, ownedPurchases)
          } else {
            val listener: LayoutAdapter = payload as LayoutAdapter
            val result: BillingResponse = outcome.first
            val defaultIterator: BillingIterator = BillingLists.defaultIterator
            listener.post(result, BillingDefaults.appOpenCacheFlags)
          }

          // The result goes through the listener, so the Callable itself returns null.
          null
        }
      1 -> {
          // A child span is created only when a Sentry span is already active. Otherwise every
          // span?. call below is a no-op.
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.BlockedAppDao")
          }

          val dao: AppStringDao = receiver as AppStringDao
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // whole batch back. None of the list is kept.
          database.beginTransaction()
          try {
            (dao.insertAdapter as EntityInsertionAdapter2).insert(payload as ArrayList<BlockedAppEntity>)
            database.setTransactionSuccessful()
            // Status is set only after a successful commit mark, so a failed write finishes its
            // span with no status.
            span?.setStatus(SpanStatus.OK)
          } finally {
            database.endTransaction()
            span?.finish()
          }

          return Unit
        }
      2 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.BlockedAppDao")
          }

          val database: RoomDatabase = (receiver as AppStringDao).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          // false and null mean the cursor is not copied into memory and no cancellation signal is
          // given.
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            // Throws IllegalArgumentException if the query's result set has no such column.
            val packageNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            // Presized to the row count, so the list does not grow while rows are read.
            val entities: ArrayList<BlockedAppEntity> = ArrayList<BlockedAppEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              val packageName: String? = if ((cursor.isNull(packageNameIndex))) null else cursor.getString(packageNameIndex)
              entities.add(BlockedAppEntity(packageName))
            }

            return entities
          } finally {
            // Cursor close, span finish and query release all run even when reading a row throws.
            // After release the RoomSQLiteQuery must not be reused by the caller.
            cursor.close()
            span?.finish()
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

          val dao: SvgHelper = receiver as SvgHelper
          val database: RoomDatabase = dao.target as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.key as EntityInsertionAdapter2).insert(payload as CookieEntity)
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

          val dao: SvgHelper = receiver as SvgHelper
          val database: RoomDatabase = dao.target as BelnoliaDatabase_Impl
          val deleteStatement: SharedSQLiteStatement = dao.pending as DeleteQueryStatement
          // The shared statement is acquired before the try, and the outer finally always returns
          // it with release. That holds even when the transaction throws.
          val statement: SupportSQLiteStatement = deleteStatement.acquire()
          val key: String? = payload as String?
          if ((key == null)) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, key)
          }

          try {
            // The transaction is nested inside the release block, so endTransaction runs first and
            // the statement is released after it.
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
      5 -> {
          var span: ISpan? = null
          val parentSpan: ISpan? = Sentry.getSpan()
          if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room",
              "com.belnolia.beanstalkhps.data.db.dao.CookieDao")
          }

          val database: RoomDatabase = (receiver as SvgHelper).target as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val keyIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "key")
            val valueIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "value")
            val entities: ArrayList<CookieEntity> = ArrayList<CookieEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              val key: String? = if ((cursor.isNull(keyIndex))) null else cursor.getString(keyIndex)
              val value: String? = if ((cursor.isNull(valueIndex))) null else cursor.getString(valueIndex)
              entities.add(CookieEntity(key, value))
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
          val deleteStatement: SharedSQLiteStatement = dao.tertiary as DeleteQueryStatement
          val database: RoomDatabase = dao.primary as BelnoliaDatabase_Impl
          val statement: SupportSQLiteStatement = deleteStatement.acquire()
          // payload must be a non-null String here. Unlike case 4, there is no NULL binding path.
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

          val dao: BlockedAppDao = receiver as BlockedAppDao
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

          val database: RoomDatabase = (receiver as BlockedAppDao).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val idIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val entities: ArrayList<AllaRixEntity> = ArrayList<AllaRixEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              val id: String? = if ((cursor.isNull(idIndex))) null else cursor.getString(idIndex)
              entities.add(AllaRixEntity(id))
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
            val entity: LongEntity?
            if (cursor.moveToFirst()) {
              val key: String? = if ((cursor.isNull(keyIndex))) null else cursor.getString(keyIndex)
              // value is read with getLong without a null check. A NULL value column therefore
              // comes back as whatever the cursor returns for NULL, not as null.
              val value: Long = cursor.getLong(valueIndex)
              entity = LongEntity(key, value)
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
              // key is read as a number with no null check, while value keeps NULL as null.
              val key: Long = cursor.getLong(keyIndex)
              val value: String? = if ((cursor.isNull(valueIndex))) null else cursor.getString(valueIndex)
              entities.add(RecordedEventEntity(key, value))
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

          val dao: SupportedBrowserInsertAdapter = receiver as SupportedBrowserInsertAdapter
          val database: RoomDatabase = dao.database as BelnoliaDatabase_Impl
          database.beginTransaction()
          try {
            (dao.insertAdapter as SupportedBrowserDao).insert(payload as List<SupportedBrowserEntity>)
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

          val database: RoomDatabase = (receiver as SupportedBrowserInsertAdapter).database as BelnoliaDatabase_Impl
          val query: RoomSQLiteQuery = payload as RoomSQLiteQuery
          val cursor: Cursor = DBUtil.query(database, query, false, null)
          try {
            val packageNameIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            val matchingModeIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "matchingMode")
            val handlingModeIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "handlingMode")
            val entities: ArrayList<SupportedBrowserEntity> = ArrayList<SupportedBrowserEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
              val packageName: String? = if ((cursor.isNull(packageNameIndex))) null else cursor.getString(packageNameIndex)
              val matchingModeValue: String? = if ((cursor.isNull(matchingModeIndex))) null else cursor.getString(matchingModeIndex)
              // Mode columns hold JSON text decoded into the enums. A value that fails to parse
              // throws out of call and leaves no partial list. A new mapper is created for each
              // column of each row.
              val matchingMode: MatchingMode = jacksonObjectMapper().readValue(
                matchingModeValue, MatchingMode::class.java)
              val handlingModeValue: String? = if ((cursor.isNull(handlingModeIndex))) null else cursor.getString(handlingModeIndex)
              val handlingMode: HandlingMode = jacksonObjectMapper().readValue(
                handlingModeValue, HandlingMode::class.java)
              entities.add(SupportedBrowserEntity(packageName, matchingMode, handlingMode))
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
              val packageName: String? = if ((cursor.isNull(packageNameIndex))) null else cursor.getString(packageNameIndex)
              entities.add(VpnDisallowedAppEntity(packageName))
            }

            return entities
          } finally {
            cursor.close()
            span?.finish()
            query.release()
          }
        }
      else -> {
        // Every caseIndex not matched above lands here, so an unexpected index is cast to
        // LottieAnimationView.
        val view: LottieAnimationView = receiver as LottieAnimationView
        val cacheComposition: Boolean = view.cacheComposition
        val assetName: String? = payload as String?
        val result: CompositionResult
        if (cacheComposition) {
          val context: Context = view.context
          val cache: HashMap<*, *> = CompositionFactory.cache
          // Cached loads use "asset_" plus the asset name as the key. With a null name, Kotlin
          // string concatenation makes the key "asset_null".
          result = CompositionFactory.loadAsset(context, assetName, "asset_" + assetName)
        } else {
          // A null cache key makes this load bypass the composition cache.
          result = CompositionFactory.loadAsset(view.context, assetName, null)
        }
        result
      }
    }
  }
}
