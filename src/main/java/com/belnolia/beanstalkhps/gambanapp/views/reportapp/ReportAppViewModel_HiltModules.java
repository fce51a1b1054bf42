/*
 * Nests BindsModule and KeyModule, and all three classes have private constructors, so only code
 * inside this file could create them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp;

public final class ReportAppViewModel_HiltModules {
  private ReportAppViewModel_HiltModules() {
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
