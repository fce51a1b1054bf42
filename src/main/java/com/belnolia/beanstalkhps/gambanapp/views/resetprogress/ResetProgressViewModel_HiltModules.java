/*
 * Holds two nested module classes for the reset progress view model. Every constructor here is
 * private, so none of them can be created.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress;

public final class ResetProgressViewModel_HiltModules {
  private ResetProgressViewModel_HiltModules() {
    // This class is never instantiated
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
