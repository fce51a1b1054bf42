/*
 * Empty interface; Hilt_GamblingInfoFragment casts its component to it during the first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gamblinginfo;

public interface GamblingInfoFragment_GeneratedInjector {
}
