package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

import H5.b;

/**
 * Factory type paired with RestrictedSettingsViewModel in its Hilt wiring.
 */
public final class RestrictedSettingsViewModel_Factory implements b {
  @Override
  public final Object get() {
    throw null;
  }
}
