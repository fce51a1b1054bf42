/*
 * Holds the nested BindsModule and KeyModule holders, and each of these three classes declares
 * only a private constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection;

public final class SetupProtectionViewModel_HiltModules {
  private SetupProtectionViewModel_HiltModules() {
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
