/*
 * Dagger Factory whose get returns the fully qualified name of SelfExclusionDetailViewModel as a
 * String key. InstanceHolder keeps a single shared instance, created when the holder class loads.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

import dagger.internal.Factory;

public final class SelfExclusionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionDetailViewModel";
  }

  public static final class InstanceHolder {
    private static final SelfExclusionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelfExclusionDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
