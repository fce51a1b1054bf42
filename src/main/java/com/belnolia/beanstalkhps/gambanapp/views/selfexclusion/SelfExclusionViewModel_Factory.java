package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

import H5.b;

/**
 * Factory type paired with SelfExclusionViewModel in its Hilt wiring.
 */
public final class SelfExclusionViewModel_Factory implements b {
  @Override
  public final Object get() {
    throw null;
  }
}
