/*
 * Empty interface that Hilt_SetupProtectionFragment casts its component to during attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection;

public interface SetupProtectionFragment_GeneratedInjector {
}
