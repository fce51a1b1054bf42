/*
 * Dagger Factory for the self-exclusion detail view model, exposing a single get method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

import dagger.internal.Factory;

public final class SelfExclusionDetailViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
