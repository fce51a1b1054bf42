/*
 * Asks repository for the purchase status and maps it to events for PurchasePendingFragment.
 * Unavailable and TemporarilyUnavailable both open the unavailable screen, differing only in the
 * temporarily flag. Pending sends nothing, and any other result goes to loading. checkPurchase
 * runs the suspending checkPurchases in viewModelScope.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.data.db.LongDaoHolder
import purchase.PurchaseCheckResult
import state.StateHolder
import kotlinx.coroutines.launch

class PurchasePendingViewModel(
    private val repository: LongDaoHolder
) : BaseViewModel() {
    val events = EventChannel<PurchasePendingEvent>(6)
    private val stateHolder = StateHolder(viewModelScope, PurchasePendingState())
    val stateFlow = stateHolder.state

    fun checkPurchase() {
        viewModelScope.launch {
            checkPurchases()
        }
    }

    suspend fun checkPurchases() {
        when (repository.getPurchaseStatus()) {
            PurchaseCheckResult.Unavailable -> {
                events.send(PurchasePendingEvent.NavGooglePlayUnavailable(false))
            }
            PurchaseCheckResult.TemporarilyUnavailable -> {
                events.send(PurchasePendingEvent.NavGooglePlayUnavailable(true))
            }
            PurchaseCheckResult.Pending -> {
                // Still pending: stay on this screen.
            }
            else -> {
                events.send(PurchasePendingEvent.NavLoading)
            }
        }
    }
}
