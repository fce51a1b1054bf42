/*
 * Holds empty Hilt key and binds modules for this view model; private constructors keep all three
 * classes from being created elsewhere.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues;

public final class AccessibilitySetupIssuesViewModel_HiltModules {
  private AccessibilitySetupIssuesViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
