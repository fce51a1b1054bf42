/*
 * Returns the fully qualified HobbyViewModel class name as a constant string through a
 * javax.inject Provider; InstanceHolder only builds one such provider during its class
 * initialization.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby;

import javax.inject.Provider;

public final class HobbyViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Object> {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.hobby.HobbyViewModel";
  }

  public static final class InstanceHolder {
    static {
      new HobbyViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
