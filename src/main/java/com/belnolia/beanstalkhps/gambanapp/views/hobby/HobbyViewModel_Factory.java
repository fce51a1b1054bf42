/*
 * Exposes a javax.inject Provider whose single get() method is declared to return Object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby;

import javax.inject.Provider;

public final class HobbyViewModel_Factory implements Provider<Object> {
  @Override
  public final Object get() {
    throw null;
  }
}
