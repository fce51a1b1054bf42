/*
 * Dagger factory whose get returns the fully qualified class name of the report-app view model as
 * a String, typed as Object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp;

import dagger.internal.Factory;

public final class ReportAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is a compile-time constant, so every call returns the same interned String
    // instance.
    return "com.belnolia.beanstalkhps.gambanapp.views.reportapp.ReportAppViewModel";
  }

  public static final class InstanceHolder {
    static {
      new ReportAppViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
