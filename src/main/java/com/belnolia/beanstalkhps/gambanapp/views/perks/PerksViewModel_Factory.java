/*
 * Provider type for the perks view model, with no fields or constructor arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

import javax.inject.Provider;

public final class PerksViewModel_Factory implements Provider {
    @Override
    public final Object get() {
        // always fails with a NullPointerException
        throw null;
    }
}
