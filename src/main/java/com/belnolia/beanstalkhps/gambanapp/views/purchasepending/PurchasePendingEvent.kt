/*
 * One-off navigation commands sent from PurchasePendingViewModel to PurchasePendingFragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending

sealed interface PurchasePendingEvent {
    data class NavGooglePlayUnavailable(val temporarily: Boolean) : PurchasePendingEvent
    object NavLoading : PurchasePendingEvent
}
