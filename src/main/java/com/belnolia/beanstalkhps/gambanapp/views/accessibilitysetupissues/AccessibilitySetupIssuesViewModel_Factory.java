/*
 * Dagger Factory for the accessibility setup issues view model, with get as its only member.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues;

import dagger.internal.Factory;

public final class AccessibilitySetupIssuesViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
