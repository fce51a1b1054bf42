/*
 * Holder that cannot be instantiated, with two nested module classes, BindsModule and KeyModule,
 * each with a private constructor and no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport;

public final class TechnicalSupportViewModel_HiltModules {
    private TechnicalSupportViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
