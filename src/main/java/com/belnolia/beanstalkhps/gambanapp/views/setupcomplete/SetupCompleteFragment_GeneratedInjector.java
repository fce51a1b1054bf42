/*
 * Empty interface that Hilt_SetupCompleteFragment casts its component to on attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete;

public interface SetupCompleteFragment_GeneratedInjector {
}
