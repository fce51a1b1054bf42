/*
 * Holds two nested module classes, BindsModule and KeyModule; private constructors prevent anyone
 * from instantiating them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

public final class SelfExclusionDetailViewModel_HiltModules {
  private SelfExclusionDetailViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}
  }

  public static final class KeyModule {
    private KeyModule() {}
  }
}
