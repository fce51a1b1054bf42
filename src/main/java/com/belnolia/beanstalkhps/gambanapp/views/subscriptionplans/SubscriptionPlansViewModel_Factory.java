/*
 * javax.inject Provider implementation exposing one untyped get() method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans;

import javax.inject.Provider;

public final class SubscriptionPlansViewModel_Factory implements Provider {
   @Override
   public final Object get() {
      throw null;
   }
}
