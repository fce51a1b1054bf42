/*
 * Dagger factory for the setup-complete view model whose get always throws a NullPointerException.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete;

import dagger.internal.Factory;

public final class SetupCompleteViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
