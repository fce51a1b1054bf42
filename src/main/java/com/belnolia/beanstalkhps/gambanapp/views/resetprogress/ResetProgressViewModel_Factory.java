package com.belnolia.beanstalkhps.gambanapp.views.resetprogress;

import javax.inject.Provider;

/**
 * Provider entry for ResetProgressViewModel; callers cannot get an instance from it.
 */
public final class ResetProgressViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    // Not meant to be called; always throws a NullPointerException.
    throw null;
  }
}
