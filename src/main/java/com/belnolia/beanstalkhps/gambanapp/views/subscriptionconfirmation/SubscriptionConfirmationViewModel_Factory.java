/*
 * javax.inject Provider implementation with a single untyped get() method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation;

import javax.inject.Provider;

public final class SubscriptionConfirmationViewModel_Factory implements Provider {
   @Override
   public final Object get() {
      throw null;
   }
}
