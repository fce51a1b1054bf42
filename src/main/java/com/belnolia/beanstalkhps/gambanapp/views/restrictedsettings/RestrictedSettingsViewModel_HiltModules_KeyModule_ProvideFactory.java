/*
 * Dagger Factory whose get returns the fully qualified name of RestrictedSettingsViewModel as a
 * String key. InstanceHolder keeps one shared instance, created when the holder class is first
 * loaded.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

import dagger.internal.Factory;

public final class RestrictedSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings.RestrictedSettingsViewModel";
  }

  public static final class InstanceHolder {
    private static final RestrictedSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestrictedSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
