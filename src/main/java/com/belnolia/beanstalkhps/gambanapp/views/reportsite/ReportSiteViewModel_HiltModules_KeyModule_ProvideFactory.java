/*
 * Provider whose get returns the report site view model's fully qualified class name as a constant
 * string.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite;

import javax.inject.Provider;

public final class ReportSiteViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.reportsite.ReportSiteViewModel";
  }

  public static final class InstanceHolder {
    static {
      // Builds one instance when the holder class is first loaded; the instance is not stored.
      new ReportSiteViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
