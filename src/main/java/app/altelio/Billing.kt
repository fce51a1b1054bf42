package app.altelio

import androidx.fragment.app.FragmentActivity
import app.billing.BillingSession
import app.billing.LaunchBillingFlow
import app.result.PurchaseError
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

/**
 * The purchase screen's access to the store (SubscriptionConfirmationFragment): starts the
 * purchase of one subscription on the app's BillingSession and waits for its outcome.
 */
class Billing(private val session: BillingSession) {

    /**
     * [accountId] (the user's id) is sent to the store as the obfuscated account id. Ok once the
     * store reports the purchase; a store that cannot be reached counts as unavailable for now.
     */
    suspend fun launchBillingFlow(
        activity: FragmentActivity,
        subscription: Subscription,
        accountId: String,
    ): Result<Unit, PurchaseError> {
        val result = session.runWhenConnected(PurchaseError.UnavailableTemporarily, PurchaseError.UnavailableTemporarily) {
            when (val outcome = with(LaunchBillingFlow(session, activity, subscription, accountId)) { invoke() }) {
                is Ok -> Ok(Unit)
                is Err -> Err(toPurchaseError(outcome.error))
            }
        }
        return result
    }

    private fun toPurchaseError(error: Any?): PurchaseError = when (error) {
        is PurchaseError -> error
        // The store's purchase update came back with an error code.
        is BillingResult -> when (error.responseCode) {
            BillingResponseCode.USER_CANCELED -> PurchaseError.UserCancelled
            BillingResponseCode.ITEM_UNAVAILABLE -> PurchaseError.InvalidSku
            BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseError.AlreadyOwned
            else -> PurchaseError.UnavailableTemporarily
        }
        else -> PurchaseError.UnavailableTemporarily
    }
}
