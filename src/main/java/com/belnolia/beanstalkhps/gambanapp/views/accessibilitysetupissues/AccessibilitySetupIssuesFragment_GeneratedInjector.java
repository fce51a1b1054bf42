/*
 * Empty injector interface for the accessibility setup issues fragment, with no methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues;

public interface AccessibilitySetupIssuesFragment_GeneratedInjector {
}
