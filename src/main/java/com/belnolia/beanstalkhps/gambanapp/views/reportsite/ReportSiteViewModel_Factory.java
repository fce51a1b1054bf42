package com.belnolia.beanstalkhps.gambanapp.views.reportsite;

import javax.inject.Provider;

/**
 * Provider entry for ReportSiteViewModel; callers cannot get an instance from it.
 */
public final class ReportSiteViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    // Not meant to be called; always throws a NullPointerException.
    throw null;
  }
}
