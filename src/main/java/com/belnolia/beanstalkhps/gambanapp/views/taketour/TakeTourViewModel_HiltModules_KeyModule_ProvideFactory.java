package com.belnolia.beanstalkhps.gambanapp.views.taketour;

import javax.inject.Provider;

/**
 * Supplies the qualified class name of the take-tour view model as a String.
 */
public final class TakeTourViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
   @Override
   public final Object get() {
      // Renaming or moving that class requires editing this literal by hand.
      return "com.belnolia.beanstalkhps.gambanapp.views.taketour.TakeTourViewModel";
   }

   public static final class InstanceHolder {
      static {
         new TakeTourViewModel_HiltModules_KeyModule_ProvideFactory();
      }

      private InstanceHolder() {
      }
   }
}
