/*
 * Implements Dagger's Factory contract for the country selector view model through a single get
 * method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector;

import dagger.internal.Factory;

public final class CountrySelectorViewModel_Factory implements Factory<Object> {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
