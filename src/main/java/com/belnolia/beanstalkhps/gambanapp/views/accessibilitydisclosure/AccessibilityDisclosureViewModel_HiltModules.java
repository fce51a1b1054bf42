/*
 * Holds two nested module types, abstract BindsModule and KeyModule, each with a private
 * constructor, so no instance is made outside this class.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure;

public final class AccessibilityDisclosureViewModel_HiltModules {
  private AccessibilityDisclosureViewModel_HiltModules() {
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
