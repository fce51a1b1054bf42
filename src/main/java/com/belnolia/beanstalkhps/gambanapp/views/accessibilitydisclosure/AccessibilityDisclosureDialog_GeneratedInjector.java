/*
 * Type that the dialog's generated component is cast to during its one-time attach step.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure;

public interface AccessibilityDisclosureDialog_GeneratedInjector {
}
