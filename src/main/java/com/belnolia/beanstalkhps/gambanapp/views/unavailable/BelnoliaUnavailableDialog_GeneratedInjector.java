package com.belnolia.beanstalkhps.gambanapp.views.unavailable;

/**
 * Hilt_BelnoliaUnavailableDialog casts its component to this type; a component lacking it fails with
 * ClassCastException.
 */
public interface BelnoliaUnavailableDialog_GeneratedInjector
        {
}
