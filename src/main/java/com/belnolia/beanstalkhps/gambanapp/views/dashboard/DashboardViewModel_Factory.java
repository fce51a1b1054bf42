/*
 * Implements Dagger's Factory contract for the dashboard view model through a single get method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

import dagger.internal.Factory;

public final class DashboardViewModel_Factory implements Factory<Object> {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
