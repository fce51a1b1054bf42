/*
 * get() returns the disclosure view model's fully qualified class name as a plain string, so every
 * call yields the same key text. InstanceHolder creates one instance of the factory when its class
 * is initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure;

import javax.inject.Provider;

public final class AccessibilityDisclosureViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Object> {
   @Override
   public final Object get() {
      return "com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure.AccessibilityDisclosureViewModel";
   }

   public static final class InstanceHolder {
      static {
         new AccessibilityDisclosureViewModel_HiltModules_KeyModule_ProvideFactory();
      }

      private InstanceHolder() {
      }
   }
}
