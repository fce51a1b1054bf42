/*
 * Provider whose get() always returns the fully qualified class name of LastGambledViewModel as a
 * fixed string key.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

public final class LastGambledViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider<Object> {

   @Override
   public final Object get() {
      return "com.belnolia.beanstalkhps.gambanapp.views.lastgambled.LastGambledViewModel";
   }

   public static final class InstanceHolder {

      /**
       * Single shared instance, created when InstanceHolder is first initialized.
       */
      private static final LastGambledViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LastGambledViewModel_HiltModules_KeyModule_ProvideFactory();


      private InstanceHolder() {
      }
   }
}
