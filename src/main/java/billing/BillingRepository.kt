package billing

import purchase.PurchaseCheckResult

/**
 * The user's subscription purchases in Google Play, as the subscription screens see them.
 */
interface BillingRepository {

    /** Queries the store's purchases, hands a new one to the backend and says where it stands. */
    suspend fun queryPurchaseStatus(): PurchaseCheckResult
}
