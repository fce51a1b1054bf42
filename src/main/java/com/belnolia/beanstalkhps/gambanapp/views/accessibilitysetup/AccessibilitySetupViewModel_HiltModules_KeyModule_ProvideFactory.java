/*
 * get() returns the setup view model's fully qualified class name as a string, so every call
 * yields the same key text. The nested InstanceHolder makes one factory instance when its class is
 * initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

import javax.inject.Provider;

public final class AccessibilitySetupViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Object> {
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
