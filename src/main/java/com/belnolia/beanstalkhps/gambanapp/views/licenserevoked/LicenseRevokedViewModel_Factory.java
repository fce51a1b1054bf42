package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked;

import H5.b;

/**
 * Factory entry for LicenseRevokedViewModel, exposed through the b interface.
 */
public final class LicenseRevokedViewModel_Factory implements b {

    @Override
    public final Object get() {
        throw null;
    }
}
