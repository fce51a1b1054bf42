/*
 * Returns the badges view model's fully qualified class name as Hilt's map key; the nested holder
 * creates one factory while statically initializing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

import dagger.internal.Factory;

public final class BadgesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.badges.BadgesViewModel";
  }

  public static final class InstanceHolder {
    static {
      new BadgesViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
