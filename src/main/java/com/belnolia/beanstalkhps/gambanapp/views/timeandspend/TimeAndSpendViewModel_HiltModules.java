/*
 * Holder that cannot be instantiated, with nested BindsModule and KeyModule classes, each with a
 * private constructor and no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

public final class TimeAndSpendViewModel_HiltModules {
    private TimeAndSpendViewModel_HiltModules() {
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
