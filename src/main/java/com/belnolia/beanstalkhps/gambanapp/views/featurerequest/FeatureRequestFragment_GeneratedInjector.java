/*
 * An empty interface; Hilt_FeatureRequestFragment casts its component to it on attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

public interface FeatureRequestFragment_GeneratedInjector {
}
