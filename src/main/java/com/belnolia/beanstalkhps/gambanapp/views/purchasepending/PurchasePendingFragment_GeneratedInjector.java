/*
 * Component contract that the purchase-pending fragment's onAttach casts to; it declares no
 * injection methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending;

public interface PurchasePendingFragment_GeneratedInjector {
}
