/*
 * Holds two nested classes, BindsModule and KeyModule, and private constructors prevent
 * instantiating any of them from outside.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby;

public final class HobbyViewModel_HiltModules {
  private HobbyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
