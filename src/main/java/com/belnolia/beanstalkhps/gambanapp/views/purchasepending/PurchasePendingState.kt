/*
 * Empty state type; PurchasePendingViewModel uses one instance as its initial state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending

class PurchasePendingState
