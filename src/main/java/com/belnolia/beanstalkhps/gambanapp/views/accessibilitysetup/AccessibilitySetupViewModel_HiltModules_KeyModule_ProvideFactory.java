package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

import providers.Provider;

public final class AccessibilitySetupViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
   @Override
   public final Object get() {
      return "com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup.AccessibilitySetupViewModel";
   }

   public static final class InstanceHolder {
      static {
         new AccessibilitySetupViewModel_HiltModules_KeyModule_ProvideFactory();
      }

      private InstanceHolder() {
      }
   }
}
