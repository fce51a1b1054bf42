/*
 * Wraps one Play BillingClient so that suspend callers can run billing work once it is connected.
 * A caller of runWhenConnected that finds the client not ready parks a callback in waiters and, if
 * no attempt is under way, starts a connection handled by BillingConnectionListener. Purchase
 * updates from Play reach resumePending, which completes whatever continuation is stored in
 * pendingResult.
 */
package app.billing

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.belnolia.beanstalkhps.domain.model.billing.SubscriptionBuilder
import com.belnolia.beanstalkhps.domain.model.billing.period.PeriodProcessor
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import connection.BillingConnectionListener

import state.ConnectionResult

import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingSession(context: Context) {

    val subscriptionBuilder = SubscriptionBuilder(PeriodProcessor())

    val billingClient: BillingClient
    val waitersLock = ReentrantLock()
    /**
     * Callbacks of callers waiting on a connection; each one resumes exactly one suspended
     * runWhenConnected call with the connection outcome. Guarded by waitersLock.
     */
    val waiters = LinkedList<(ConnectionResult) -> Unit>()

    val resultLock = ReentrantLock()
    /**
     * Continuation of a caller awaiting a purchase update; resumePending completes it at most once
     * and then clears it. Guarded by resultLock.
     */
    var pendingResult: Continuation<Result<*, *>>? = null
    var listening = false

    init {
        val listener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null purchase list on success is passed on as an empty list, so the waiter
                // gets Ok(emptyList()).
                resumePending(Ok(purchases.orEmpty()))
            } else {
                resumePending(Err(billingResult))
            }
        }
        billingClient = BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
    }

    fun resumePending(result: Result<*, *>) {
        resultLock.withLock {
            pendingResult?.resume(result)
            // Clearing under the same lock means a second update finds null and does nothing,
            // instead of resuming the continuation twice, which would throw.
            pendingResult = null
        }
    }

    suspend fun <Value, E : Enum<E>> runWhenConnected(
        firstError: E,
        secondError: E,
        block: suspend BillingClient.() -> Result<Value, E>
    ): Result<Value, E> {
        if (!billingClient.isReady) {
            // Queue this call until the connection listener reports how the connection attempt ended
            when (
                suspendCoroutine<ConnectionResult> { continuation ->
                    val restartAction: (ConnectionResult) -> Unit = { connectionResult ->
                        continuation.resume(connectionResult)
                    }
                    waitersLock.withLock {
                        waiters.add(restartAction)
                        // Checked and set inside the lock so that concurrent callers queue behind
                        // a single startConnection call rather than each starting one.
                        if (!listening) {
                            listening = true
                            billingClient.startConnection(BillingConnectionListener(this))
                        }
                    }
                }.ordinal
            ) {
                // The outcome is chosen by enum position: ordinal 0 lets block run, while 1 and 2
                // return the caller's firstError and secondError.
                0 -> Unit
                1 -> return Err(firstError)
                2 -> return Err(secondError)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Runs block with the client as receiver, whether it was already ready or became ready
        // after the wait.
        return with(billingClient) { block() }
    }
}
