package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

import H5.b;

/**
 * Implements H5.b, the same interface as the key module's ProvideFactory.
 */
public final class NewFeaturesTourViewModel_Factory implements b {
  @Override
  public final Object get() {
    throw null;
  }
}
