package com.belnolia.beanstalkhps.gambanapp.views.perks;

import H5.b;

/**
 * Holds no fields or dependencies; get is its only member.
 */
public final class PerksViewModel_Factory implements b {
    @Override
    public final Object get() {
        // always fails with a NullPointerException
        throw null;
    }
}
