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

/**
 * The two library jobs that R8 had merged into DatabaseTask, moved here unchanged: Play Billing's
 * owned-purchases query (case 0; the app queries purchases with app.billing.PurchaseReceiptLoader)
 * and Lottie's asset loading (any other index; the app loads animations through LottieAnimationView).
 */
class DatabaseTaskInternals(
  val receiver: Any?,
  val payload: Any?,
  val caseIndex: Int
) : Callable<Any?> {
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
