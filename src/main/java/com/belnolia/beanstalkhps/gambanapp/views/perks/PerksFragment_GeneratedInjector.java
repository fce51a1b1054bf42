/*
 * Marker interface that the perks fragment's component is cast to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

public interface PerksFragment_GeneratedInjector {
}
