/*
 * Marker interface that the perks filter dialog's component is cast to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

public interface PerksFilterDialog_GeneratedInjector {
}
