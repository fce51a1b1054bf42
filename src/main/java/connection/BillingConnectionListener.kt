package connection

import app.billing.BillingSession
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.concurrent.withLock
import state.ConnectionResult

/**
 * Hands the outcome of BillingClient.startConnection to every caller waiting in
 * BillingSession.runWhenConnected, then lets the next caller start a new attempt.
 */
internal class BillingConnectionListener(private val session: BillingSession) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        notifyWaiters(
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> ConnectionResult.Connected
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> ConnectionResult.Unavailable
                else -> ConnectionResult.Failed
            }
        )
    }

    override fun onBillingServiceDisconnected() {
        notifyWaiters(ConnectionResult.Failed)
    }

    private fun notifyWaiters(result: ConnectionResult) {
        val waiting = session.waitersLock.withLock {
            session.listening = false
            val copy = session.waiters.toList()
            session.waiters.clear()
            copy
        }
        waiting.forEach { it(result) }
    }
}
