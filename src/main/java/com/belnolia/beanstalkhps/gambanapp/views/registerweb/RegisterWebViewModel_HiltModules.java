/*
 * Nests BindsModule and KeyModule, and all three classes have private constructors, so only code
 * inside this file could create them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb;

public final class RegisterWebViewModel_HiltModules {
  private RegisterWebViewModel_HiltModules() {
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
