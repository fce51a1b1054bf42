/*
 * Final class implementing the raw javax.inject Provider through a single get() method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

import javax.inject.Provider;

public final class NewFeaturesTourViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
