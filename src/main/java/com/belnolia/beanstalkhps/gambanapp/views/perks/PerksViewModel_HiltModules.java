/*
 * Container for the perks view model's nested BindsModule and KeyModule, none of which can be
 * instantiated from outside.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

public final class PerksViewModel_HiltModules {
    private PerksViewModel_HiltModules() {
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
