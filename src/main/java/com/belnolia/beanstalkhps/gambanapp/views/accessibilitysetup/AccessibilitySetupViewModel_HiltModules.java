/*
 * Holds nested BindsModule, which is abstract, and KeyModule; all constructors are private, so
 * neither is instantiated outside this class.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

public final class AccessibilitySetupViewModel_HiltModules {
  private AccessibilitySetupViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
