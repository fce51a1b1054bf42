package app.data.db

import androidx.room.RoomDatabase
import app.account.NetworkResult
import app.account.SubscribeUseCase
import app.cache.NotificationParams
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import errors.RequestError
import purchase.PurchaseCheckResult

/**
 * Two slots whose meaning [kind] selects, as the view-model graph builds it (app/di/ScreenProvider):
 * - 0: the app_longs table's database (see AppLongDao, which reads and writes it);
 * - 2: the billing facade and SubscribeUseCase, for the status of a subscription purchase;
 * - 3: the app repository and the message sender of the loading screen;
 * A member used with another kind throws ClassCastException.
 */
class LongDaoHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) {
    constructor(database: RoomDatabase) : this(database, EntityInsertionAdapter2(database, 4), 0)

    /** Kind 0: the Room database of table app_longs. */
    val database: Any?
        get() = first

    val roomDatabase: Any?
        get() = first

    /** Kind 0: Room's insert adapter of table app_longs. */
    val insertAdapter: Any?
        get() = second

    /**
     * Kind 2. A purchase the store still holds as pending stays Pending; an acknowledged one is done
     * (Loading reloads the licence); an unacknowledged one is handed to the backend through
     * SubscribeUseCase (its token is the purchase proof), which completes it unless the backend
     * refuses it. No purchase at all is Incomplete.
     */
    suspend fun getPurchaseStatus(): PurchaseCheckResult {
        val receipts = when (val result = (first as NotificationParams).fetchReceiptsOrError()) {
            is Ok -> result.value
            is Err -> return if (result.error == RequestError.UnavailableTemporarily) {
                PurchaseCheckResult.TemporarilyUnavailable
            } else {
                PurchaseCheckResult.Unavailable
            }
        }
        if (receipts.any { it.isPurchasePending }) {
            return PurchaseCheckResult.Pending
        }
        val receipt = receipts.firstOrNull() ?: return PurchaseCheckResult.Incomplete
        if (receipt.isAcknowledged) {
            return PurchaseCheckResult.Loading
        }
        return when (val result = (second as SubscribeUseCase).subscribe(receipt.product, receipt.token)) {
            is Ok -> PurchaseCheckResult.Loading
            // The account already has a payment method: the subscription stands.
            is Err -> if (result.error == NetworkResult.EMPTY) PurchaseCheckResult.Loading else PurchaseCheckResult.Incomplete
        }
    }

    /** Same as [getPurchaseStatus]. */
    suspend fun queryPurchaseStatus(): PurchaseCheckResult = getPurchaseStatus()
}
