/*
 * Provider whose get returns the reset progress view model's fully qualified class name as a
 * constant string.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress;

import javax.inject.Provider;

public final class ResetProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.resetprogress.ResetProgressViewModel";
  }

  public static final class InstanceHolder {
    static {
      // Creates one instance when the holder class is first loaded; the instance is not kept
      // anywhere.
      new ResetProgressViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
