/*
 * Implements javax.inject.Provider with one get() method and no fields.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import javax.inject.Provider;

public final class LinksSupportViewModel_Factory implements Provider {

    @Override
    public final Object get() {
        throw null;
    }
}
