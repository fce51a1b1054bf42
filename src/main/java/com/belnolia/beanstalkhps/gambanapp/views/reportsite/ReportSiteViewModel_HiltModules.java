/*
 * Holds two nested module classes for the report site view model. Every constructor here is
 * private, so none of them can be created.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite;

public final class ReportSiteViewModel_HiltModules {
  private ReportSiteViewModel_HiltModules() {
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
