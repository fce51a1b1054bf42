/*
 * Single-method contract that the fragment's component is cast to in order to inject it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation;

public interface SubscriptionConfirmationFragment_GeneratedInjector {
   void inject(SubscriptionConfirmationFragment fragment);
}
