/*
 * Empty interface that Hilt_AllBlockedFragment casts its component to on attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupresult;

public interface AllBlockedFragment_GeneratedInjector {
}
