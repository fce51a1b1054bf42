package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import H5.b;

/**
 * Factory entry for LinksSupportViewModel, exposed through the b interface.
 */
public final class LinksSupportViewModel_Factory implements b {

    @Override
    public final Object get() {
        throw null;
    }
}
