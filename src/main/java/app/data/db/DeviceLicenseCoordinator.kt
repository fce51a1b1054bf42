package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.account.LoggedIn as RestoredUser
import app.account.NetworkResult
import app.account.RestoreState
import app.account.SubscribeUseCase
import app.backend.repository.BackendApiRepository
import app.billing.PurchaseCheck
import app.cache.NotificationParams
import app.cache.NotificationParams as ReceiptStore
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.domain.model.billing.receipt.Receipt
import com.belnolia.beanstalkhps.domain.model.feature.LicenseStatus
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginReceiptRequest
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.getOr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import messaging.notification.FeatureRepository as AuthApiClient
import messaging.notification.NetworkRepository

/**
 * Each constructor gives first and second a different meaning, and every method casts them to the
 * types its own constructor stored, so calling a method on an instance built by another
 * constructor throws ClassCastException.
 */
class DeviceLicenseCoordinator {
  @JvmField
  var second: Any? = null

  @JvmField
  var first: Any? = null

  /**
   * acquireLock passes the channel as first and the lock as second, which is the pairing
   * releaseLock expects.
   */
  constructor(first: Any?, second: Any?) {
    this.first = first
    this.second = second
  }

  fun observeString(key: String): Flow<*> {
    // The query takes a single bound argument, and the flow re-runs whenever Room invalidates the
    // app_strings table.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM app_strings WHERE `key` == ?", 1)
    query.bindString(1, key)
    val tableNames = arrayOf("app_strings")
    val callable = StringEntityQuery(this, query, 0)
    return CoroutinesRoom.createFlow(first as BelnoliaDatabase_Impl, false, tableNames, callable)
  }


  suspend fun acknowledgeReceipts(userDetails: UserDetails) {
    // Users with a payment method skip acknowledgement, and a failed receipt fetch ends the method
    // silently.
    if (userDetails.hasPaymentMethod) {
      return
    }
    val receipts = when (val result = (first as ReceiptStore).fetchReceipts()) {
      is Ok -> result.value
      is Err -> return
    }
    // A receipt is acknowledged by subscribing with it on the backend (its token is the purchase
    // proof). The loop stops at the first success or when the account already has a payment
    // method; any other error moves on to the next unacknowledged receipt.
    for (receipt in receipts.filter { !it.isAcknowledged }) {
      val result = (second as SubscribeUseCase).subscribe(receipt.product, receipt.token)
      if (result is Ok) {
        return
      }
      if (result is Err && result.error == NetworkResult.EMPTY) {
        return
      }
    }
  }

  suspend fun updateSetting(key: String, settingTypeValue: String) {
    (first as RoomDatabase).write("INSERT OR REPLACE INTO app_strings (`key`, `value`) VALUES (?, ?)", key, settingTypeValue)
  }

  suspend fun verifyReceipt(receipt: Receipt): UserDetails? {
    val request = LoginReceiptRequest(receipt.token, receipt.product)
    val result = (first as AuthApiClient).loginReceipt(request)
    return result.getOr(null)
  }

  suspend fun hasPendingPurchase(userDetails: UserDetails): PurchaseCheck {
    // Promo, active and managed licenses report clear without fetching receipts.
    if (userDetails.licenseStatus == LicenseStatus.PromoLicense ||
      userDetails.licenseStatus == LicenseStatus.ActiveSubscription ||
      userDetails.licenseStatus == LicenseStatus.ManagedSubscription
    ) {
      return PurchaseCheck.clear
    }
    when (val result = (first as ReceiptStore).fetchReceipts()) {
      is Ok -> {
        // Only acknowledged receipts that are still pending count, and a failed fetch reports
        // clear.
        if (result.value.any { it.isAcknowledged && it.isPurchasePending }) {
          return PurchaseCheck.pending
        }
      }

      is Err -> {}
    }
    return PurchaseCheck.clear
  }

  suspend fun verifyReceipts(): Any {
    // This reads the receipt store from second, unlike the other receipt methods, which use first.
    val receipts = when (val result = (second as ReceiptStore).fetchReceipts()) {
      is Ok -> result.value
      is Err -> return RestoreState.failed
    }
    val acknowledged = receipts.filter { it.isAcknowledged }
    // The first acknowledged receipt that the server accepts wins. A failed fetch gives failed,
    // and no accepted receipt gives empty.
    for (receipt in acknowledged) {
      val details = verifyReceipt(receipt)
      if (details != null) {
        return RestoredUser(details)
      }
    }
    return RestoreState.empty
  }

  suspend fun refreshPurchases(userDetails: UserDetails): PurchaseCheck {
    // Acknowledgement runs before the pending check.
    acknowledgeReceipts(userDetails)
    return hasPendingPurchase(userDetails)
  }

  constructor()

  /** The first slot as the feature repository (the view-model graph fills it after construction). */
  var featureRepository: FeatureRepository?
    get() = first as FeatureRepository?
    set(value) {
      first = value
    }

  /** The second slot as the network repository (links and support refetched on network events). */
  var networkRepository: NetworkRepository?
    get() = second as NetworkRepository?
    set(value) {
      second = value
    }

  /** The second slot as the billing facade (receipt restore). */
  var notificationParams: NotificationParams?
    get() = second as NotificationParams?
    set(value) {
      second = value
    }

  val primary: Any?
    get() = first

  val secondary: Any?
    get() = second

  /**
   * The stored links and support list; each network event refetches it, a newer event cancelling
   * a fetch still running. Needs the feature repository in first and the network repository in
   * second.
   */
  fun linksAndSupportFlow(): Flow<List<LinkAndSupport>> = channelFlow {
    launch {
      (secondary as NetworkRepository).networkEvents.collectLatest {
        (primary as FeatureRepository).getLinksAndSupport()
      }
    }
    (primary as BackendApiRepository).userStore.linksAndSupportFlow.filterNotNull().collectLatest { send(it) }
  }
}
