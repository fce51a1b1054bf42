/*
 * Dagger factory that supplies the setup-protection view model's key, a string equal to that
 * class's fully qualified name.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection;

import dagger.internal.Factory;

public final class SetupProtectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Nothing ties this literal to the class at compile time, so moving or renaming the view model
    // leaves it stale.
    return "com.belnolia.beanstalkhps.gambanapp.views.setupprotection.SetupProtectionViewModel";
  }

  public static final class InstanceHolder {
    static {
      new SetupProtectionViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
