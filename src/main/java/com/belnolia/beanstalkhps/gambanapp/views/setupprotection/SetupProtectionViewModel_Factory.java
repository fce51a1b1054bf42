/*
 * Dagger factory for the setup-protection view model whose get always throws a
 * NullPointerException.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection;

import dagger.internal.Factory;

public final class SetupProtectionViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
