/*
 * Supplies, through Dagger's Factory contract, a constant string equal to the country selector
 * view model's fully qualified class name.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector;

import dagger.internal.Factory;

public final class CountrySelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Object> {
  @Override
  public final Object get() {
    // Every call returns this same constant, so callers may compare results by value.
    return "com.belnolia.beanstalkhps.gambanapp.views.countryselector.CountrySelectorViewModel";
  }

  public static final class InstanceHolder {
    static {
      new CountrySelectorViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
