/*
 * Supplies, through Dagger's Factory contract, a constant string equal to the dashboard view
 * model's fully qualified class name.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

import dagger.internal.Factory;

public final class DashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Object> {
  @Override
  public final Object get() {
    // Returns the same constant on every call, so results can be compared by value.
    return "com.belnolia.beanstalkhps.gambanapp.views.dashboard.DashboardViewModel";
  }

  public static final class InstanceHolder {
    static {
      new DashboardViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
