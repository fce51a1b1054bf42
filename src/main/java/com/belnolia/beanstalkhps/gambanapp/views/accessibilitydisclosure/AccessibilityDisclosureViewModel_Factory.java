/*
 * Implements Provider<Object>; calling get() throws a NullPointerException instead of returning an
 * object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure;

import javax.inject.Provider;

public final class AccessibilityDisclosureViewModel_Factory implements Provider<Object> {
   @Override
   public final Object get() {
      throw null;
   }
}
