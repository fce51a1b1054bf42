/*
 * Implements Provider<Object>; its get() throws a NullPointerException rather than returning an
 * object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

import javax.inject.Provider;

public final class AccessibilitySetupViewModel_Factory implements Provider<Object> {
   @Override
   public final Object get() {
      throw null;
   }
}
