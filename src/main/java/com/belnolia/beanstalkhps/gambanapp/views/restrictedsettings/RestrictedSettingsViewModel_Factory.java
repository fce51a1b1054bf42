/*
 * Dagger Factory for the restricted-settings view model, exposing a single get method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

import dagger.internal.Factory;

public final class RestrictedSettingsViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
