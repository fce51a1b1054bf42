package com.belnolia.beanstalkhps.gambanapp.views.loading;

import H5.b;

/**
 * Implements H5.b, the same interface as the key module's ProvideFactory.
 */
public final class LoadingViewModel_Factory implements b {
    @Override
    public final Object get() {
        throw null;
    }
}
