/*
 * Groups two nested module holders for the country selector view model; private constructors block
 * instantiation from other classes.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector;

public final class CountrySelectorViewModel_HiltModules {
  private CountrySelectorViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
