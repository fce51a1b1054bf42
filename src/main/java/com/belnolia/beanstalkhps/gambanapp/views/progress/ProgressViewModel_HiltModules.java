/*
 * Holder whose own constructor and those of its two nested module classes are private, so other
 * classes cannot create them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress;

public final class ProgressViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }

    private ProgressViewModel_HiltModules() {
    }
}
