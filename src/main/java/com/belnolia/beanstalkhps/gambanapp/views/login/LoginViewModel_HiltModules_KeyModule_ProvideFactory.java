/*
 * Returns, from get(), the fully qualified LoginViewModel class name as a constant String. The
 * nested InstanceHolder creates an instance in its static initializer when that class is first
 * initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login;

import javax.inject.Provider;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.login.LoginViewModel";
  }

  public static final class InstanceHolder {
    static {
      new LoginViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
