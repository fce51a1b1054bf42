/*
 * Holds two nested module classes, BindsModule and KeyModule; private constructors prevent anyone
 * from instantiating them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

public final class RestrictedSettingsViewModel_HiltModules {
  private RestrictedSettingsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}
  }

  public static final class KeyModule {
    private KeyModule() {}
  }
}
