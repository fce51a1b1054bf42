/*
 * Supplies the qualified class name of the confirmation view model as a String.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation;

import javax.inject.Provider;

public final class SubscriptionConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
   @Override
   public final Object get() {
      // The literal must match the view model's package and class name; a rename or move is not
      // caught by the compiler.
      return "com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationViewModel";
   }

   public static final class InstanceHolder {
      static {
         new SubscriptionConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
      }

      private InstanceHolder() {
      }
   }
}
