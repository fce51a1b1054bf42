/*
 * Dagger Factory whose get returns the fully qualified name of SelfExclusionViewModel as a String
 * key. InstanceHolder holds one shared instance, built when the holder class loads.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

import dagger.internal.Factory;

public final class SelfExclusionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionViewModel";
  }

  public static final class InstanceHolder {
    private static final SelfExclusionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelfExclusionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
