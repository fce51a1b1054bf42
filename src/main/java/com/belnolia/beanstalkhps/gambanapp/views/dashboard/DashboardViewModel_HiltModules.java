/*
 * Groups two nested module holders for the dashboard view model; private constructors prevent
 * outside instantiation.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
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
