/*
 * Empty interface; Hilt_NewFeaturesTourFragment casts its component to it on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

public interface NewFeaturesTourFragment_GeneratedInjector {
}
