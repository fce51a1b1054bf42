/*
 * Marker interface that the perks sort dialog's component is cast to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

public interface PerksSortDialog_GeneratedInjector {
}
