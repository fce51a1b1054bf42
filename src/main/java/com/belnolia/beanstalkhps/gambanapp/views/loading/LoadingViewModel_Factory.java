/*
 * Final class implementing javax.inject Provider through a single get() method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.loading;

import javax.inject.Provider;

public final class LoadingViewModel_Factory implements Provider<Object> {
    @Override
    public final Object get() {
        throw null;
    }
}
