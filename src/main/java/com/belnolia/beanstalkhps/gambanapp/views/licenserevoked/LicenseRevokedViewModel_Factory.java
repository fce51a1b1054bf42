/*
 * Implements javax.inject.Provider with one get() method and no fields.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked;

import javax.inject.Provider;

public final class LicenseRevokedViewModel_Factory implements Provider {

    @Override
    public final Object get() {
        throw null;
    }
}
