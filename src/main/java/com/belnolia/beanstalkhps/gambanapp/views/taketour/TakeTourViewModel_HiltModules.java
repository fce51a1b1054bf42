package com.belnolia.beanstalkhps.gambanapp.views.taketour;

/**
 * Non-instantiable holder of nested KeyModule and BindsModule, each with only a private
 * constructor.
 */
public final class TakeTourViewModel_HiltModules {
   private TakeTourViewModel_HiltModules() {
   }

   public static final class KeyModule {
      private KeyModule() {
      }
   }

   public abstract static class BindsModule {
      private BindsModule() {
      }
   }
}
