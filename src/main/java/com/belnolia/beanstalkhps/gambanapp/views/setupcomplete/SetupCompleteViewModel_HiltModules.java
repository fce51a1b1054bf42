/*
 * Holds the nested BindsModule and KeyModule holders; each of the three classes has only a private
 * constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete;

public final class SetupCompleteViewModel_HiltModules {
  private SetupCompleteViewModel_HiltModules() {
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
