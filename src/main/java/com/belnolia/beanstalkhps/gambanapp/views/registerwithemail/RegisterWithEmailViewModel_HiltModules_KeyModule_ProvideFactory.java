/*
 * Dagger factory whose get returns the fully qualified class name of the register-with-email view
 * model as a String, typed as Object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail;

import dagger.internal.Factory;

public final class RegisterWithEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is a compile-time constant, so every call returns the same interned String
    // instance.
    return "com.belnolia.beanstalkhps.gambanapp.views.registerwithemail.RegisterWithEmailViewModel";
  }

  public static final class InstanceHolder {
    static {
      new RegisterWithEmailViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
