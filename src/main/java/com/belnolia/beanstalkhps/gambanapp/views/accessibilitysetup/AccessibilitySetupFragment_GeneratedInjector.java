/*
 * Type that the setup fragment's generated component is cast to when the fragment first attaches.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

public interface AccessibilitySetupFragment_GeneratedInjector {
}
