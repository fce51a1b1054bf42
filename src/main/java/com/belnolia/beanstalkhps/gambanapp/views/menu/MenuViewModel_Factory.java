/*
 * Raw-typed javax.inject Provider implementation with a single get() method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
