package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure;

import providers.Provider;

/**
 * get always throws, so this provider never yields an instance.
 */
public final class AccessibilityDisclosureViewModel_Factory implements Provider {
   @Override
   public final Object get() {
      throw null;
   }
}
