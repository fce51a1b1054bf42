/*
 * Dagger factory whose get returns the fully qualified class name of the register-web view model
 * as a String, typed as Object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb;

import dagger.internal.Factory;

public final class RegisterWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is a compile-time constant, so every call returns the same interned String
    // instance.
    return "com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebViewModel";
  }

  public static final class InstanceHolder {
    static {
      new RegisterWebViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
