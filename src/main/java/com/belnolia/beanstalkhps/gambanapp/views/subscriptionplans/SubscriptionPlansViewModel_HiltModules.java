package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans;

/**
 * Non-instantiable holder of the nested KeyModule and BindsModule types, each with only a private
 * constructor.
 */
public final class SubscriptionPlansViewModel_HiltModules {
   private SubscriptionPlansViewModel_HiltModules() {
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
