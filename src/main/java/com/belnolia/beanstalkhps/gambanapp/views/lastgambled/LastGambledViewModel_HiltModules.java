/*
 * Holder for two nested module classes. All three classes have only private constructors, so none
 * can be created from outside.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

public final class LastGambledViewModel_HiltModules {

   private LastGambledViewModel_HiltModules() {
   }

   public abstract static class BindsModule {

      private BindsModule() {
      }

   }

   public static final class KeyModule {

      private KeyModule() {
      }

   }
}
