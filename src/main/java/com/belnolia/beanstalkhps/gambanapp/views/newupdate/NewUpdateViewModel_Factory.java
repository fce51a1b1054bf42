/*
 * Implements the untyped javax.inject Provider interface through one get method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate;

import javax.inject.Provider;

public final class NewUpdateViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
