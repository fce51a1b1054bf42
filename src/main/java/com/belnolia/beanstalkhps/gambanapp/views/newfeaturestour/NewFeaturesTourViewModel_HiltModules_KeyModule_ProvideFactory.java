/*
 * Returns, from get(), the fully qualified NewFeaturesTourViewModel class name as the same
 * constant String on every call. The nested InstanceHolder creates an instance in its static
 * initializer when that class is first initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

import javax.inject.Provider;

public final class NewFeaturesTourViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour.NewFeaturesTourViewModel";
  }

  public static final class InstanceHolder {
    static {
      new NewFeaturesTourViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
