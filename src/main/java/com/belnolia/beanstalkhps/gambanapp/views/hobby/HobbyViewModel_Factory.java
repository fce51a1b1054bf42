package com.belnolia.beanstalkhps.gambanapp.views.hobby;

import H5.b;

/**
 * Factory type for HobbyViewModel; it has no fields and takes no constructor arguments.
 */
public final class HobbyViewModel_Factory implements b {
  @Override
  public final Object get() {
    throw null;
  }
}
