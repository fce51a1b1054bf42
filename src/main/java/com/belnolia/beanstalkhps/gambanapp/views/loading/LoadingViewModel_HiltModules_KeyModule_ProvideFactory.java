/*
 * Returns, from get(), the fully qualified LoadingViewModel class name as a constant String.
 * InstanceHolder's static initializer creates an instance when that class is first initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.loading;

import javax.inject.Provider;

public final class LoadingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Object> {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.loading.LoadingViewModel";
  }

  public static final class InstanceHolder {
    static {
      new LoadingViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
