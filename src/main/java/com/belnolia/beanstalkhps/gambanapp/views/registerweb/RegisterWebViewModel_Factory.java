/*
 * Implements Dagger's Factory interface in raw form, so get is declared to return a plain Object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb;

import dagger.internal.Factory;

public final class RegisterWebViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
