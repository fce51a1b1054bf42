/*
 * Empty Hilt injector interface for the troubleshooting fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting;

public interface TroubleshootingFragment_GeneratedInjector {
}
