/*
 * Provider whose get always returns one constant, the view model's fully qualified class name as a
 * string. Loading InstanceHolder builds one instance in its static block.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate;

import javax.inject.Provider;

public final class NewUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.newupdate.NewUpdateViewModel";
  }

  public static final class InstanceHolder {
    static {
      new NewUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
