package app.billing

import androidx.fragment.app.FragmentActivity
import app.result.PurchaseError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import kotlin.coroutines.suspendCoroutine

/**
 * Starts a purchase for one subscription and offer, and suspends until the session hands back the
 * outcome.
 */
class LaunchBillingFlow(
    private val session: BillingSession,
    private val activity: FragmentActivity,
    private val subscription: Subscription,
    private val accountId: String
) {
    /**
     * Only one purchase may wait at a time. A second caller gets PurchaseInProgress at once, and
     * its continuation is never stored.
     */
    suspend operator fun BillingClient.invoke(): Result<*, *> {
        // Check for an existing pending result, which means another purchase is still in progress.
        // Acquire lock for thread-safe access to pendingResult
        session.resultLock.lock()
        // The check and the later store run under the same lock, so two concurrent callers cannot
        // both install a continuation. This early return must unlock, because the lock is still
        // held here.
        if (session.pendingResult != null) {
            session.resultLock.unlock()
            return Err(
                PurchaseError.PurchaseInProgress
            )
        }
        // The continuation is stored before the flow launches, so a result that arrives from the
        // purchase screen always finds it. The lock is released only after the store.
        return suspendCoroutine<Result<*, *>> { continuation ->
            session.pendingResult = continuation
            session.resultLock.unlock()

            // One product: the subscription with its offer. The user's id is sent as the
            // obfuscated account id.
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(subscription.productDetails)
                .setOfferToken(subscription.offerToken)
                .build()
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .setObfuscatedAccountId(accountId)
                .build()

            // The client checks the connection and its support for the request, and starts the
            // purchase screen; any failure comes back as the result's response code.
            val responseCode = launchBillingFlow(activity, billingFlowParams)
            // Only code 0 leaves the continuation pending. Every other code ends the wait right
            // away through resumePending.
            when (responseCode.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // The purchase outcome is delivered later through the pending continuation.
                }

                // 1, 4 and 7 follow the Play Billing codes for user cancelled, item unavailable
                // and already owned. Any other code, including the capability, timeout and
                // connection failures, becomes UnavailableTemporarily.
                BillingClient.BillingResponseCode.USER_CANCELED -> session.resumePending(Err(PurchaseError.UserCancelled))
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> session.resumePending(Err(PurchaseError.InvalidSku))
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> session.resumePending(Err(PurchaseError.AlreadyOwned))
                else -> session.resumePending(Err(PurchaseError.UnavailableTemporarily))
            }
        }
    }
}
