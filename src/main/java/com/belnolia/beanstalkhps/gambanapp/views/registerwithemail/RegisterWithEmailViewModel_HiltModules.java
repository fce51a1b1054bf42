/*
 * Nests BindsModule and KeyModule, and all three classes have private constructors, so only code
 * inside this file could create any of them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail;

public final class RegisterWithEmailViewModel_HiltModules {
  private RegisterWithEmailViewModel_HiltModules() {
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
