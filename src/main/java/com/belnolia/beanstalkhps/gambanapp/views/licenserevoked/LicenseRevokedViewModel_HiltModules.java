/*
 * Holder with a private constructor for two nested classes, BindsModule and KeyModule, each of
 * which also has only a private constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked;

public final class LicenseRevokedViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }

    private LicenseRevokedViewModel_HiltModules() {
    }
}
