package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

import providers.Provider;

public final class AccessibilitySetupViewModel_Factory implements Provider {
   @Override
   public final Object get() {
      throw null;
   }
}
