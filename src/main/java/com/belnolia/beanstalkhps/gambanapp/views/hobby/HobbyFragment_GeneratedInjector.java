/*
 * Empty interface; Hilt_HobbyFragment casts its component to it on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby;

public interface HobbyFragment_GeneratedInjector {
}
