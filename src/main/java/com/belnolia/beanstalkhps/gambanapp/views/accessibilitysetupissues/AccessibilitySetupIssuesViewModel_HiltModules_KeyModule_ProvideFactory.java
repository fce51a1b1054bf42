/*
 * Supplies the accessibility setup issues view model's fully qualified class name through get, as
 * Hilt's map key; the nested holder builds one factory during its static initialization.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues;

import dagger.internal.Factory;

public final class AccessibilitySetupIssuesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues.AccessibilitySetupIssuesViewModel";
  }

  public static final class InstanceHolder {
    static {
      new AccessibilitySetupIssuesViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
