package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans;

import javax.inject.Provider;

/**
 * Supplies the qualified class name of the plans view model as a String.
 */
public final class SubscriptionPlansViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
   @Override
   public final Object get() {
      // The literal must track the view model's package and class name, since the compiler does
      // not check it.
      return "com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans.SubscriptionPlansViewModel";
   }

   public static final class InstanceHolder {
      static {
         new SubscriptionPlansViewModel_HiltModules_KeyModule_ProvideFactory();
      }

      private InstanceHolder() {
      }
   }
}
