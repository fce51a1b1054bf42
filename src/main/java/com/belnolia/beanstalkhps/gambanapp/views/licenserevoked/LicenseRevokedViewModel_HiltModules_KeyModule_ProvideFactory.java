/*
 * Provider with no state whose get() always returns one constant string: the fully qualified name
 * of LicenseRevokedViewModel in this package.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked;

import javax.inject.Provider;

public final class LicenseRevokedViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {

        static {
            new LicenseRevokedViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.licenserevoked.LicenseRevokedViewModel";
    }
}
