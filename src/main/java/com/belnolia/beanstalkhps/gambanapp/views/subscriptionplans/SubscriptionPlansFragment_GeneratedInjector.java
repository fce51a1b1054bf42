/*
 * Marker interface with no methods; the plans fragment's component is cast to it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans;

public interface SubscriptionPlansFragment_GeneratedInjector {
}
