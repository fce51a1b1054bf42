/*
 * Holder that cannot be instantiated, with two nested module classes, BindsModule and KeyModule,
 * each with a private constructor and no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting;

public final class TroubleshootingViewModel_HiltModules {
    private TroubleshootingViewModel_HiltModules() {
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
