/*
 * Empty interface; Hilt_GambledFragment casts its component to this type when first attached.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gambled;

public interface GambledFragment_GeneratedInjector {
}
