/*
 * Holds empty Hilt key and binds modules for the badges view model; private constructors block
 * outside instantiation.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

public final class BadgesViewModel_HiltModules {
  private BadgesViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
