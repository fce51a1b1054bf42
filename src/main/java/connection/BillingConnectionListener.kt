package connection

import app.billing.BillingSession
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import state.ConnectionResult
import kotlin.concurrent.withLock

/**
 * Hands the outcome of a connection attempt to every caller queued on [session] and lets the
 * next caller start a new attempt.
 */
class BillingConnectionListener(private val session: BillingSession) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        finish(
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> ConnectionResult.Connected
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> ConnectionResult.BillingUnavailable
                else -> ConnectionResult.Failed
            }
        )
    }

    /**
     * A connection lost before or after setup: queued callers fail, and the next call connects
     * again.
     */
    override fun onBillingServiceDisconnected() {
        finish(ConnectionResult.Failed)
    }

    private fun finish(result: ConnectionResult) {
        val waiting = session.waitersLock.withLock {
            session.listening = false
            ArrayList(session.waiters).also { session.waiters.clear() }
        }
        waiting.forEach { it(result) }
    }
}
