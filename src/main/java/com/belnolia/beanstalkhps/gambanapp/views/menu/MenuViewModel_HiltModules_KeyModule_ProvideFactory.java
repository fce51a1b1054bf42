/*
 * Returns, from get(), the fully qualified MenuViewModel class name as a constant String.
 * InstanceHolder's static initializer creates an instance when that class is first initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu;

import javax.inject.Provider;

public final class MenuViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.menu.MenuViewModel";
  }

  public static final class InstanceHolder {
    static {
      new MenuViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
