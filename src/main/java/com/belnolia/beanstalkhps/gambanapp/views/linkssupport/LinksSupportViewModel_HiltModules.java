/*
 * Holder with a private constructor for two nested classes, BindsModule and KeyModule, each with
 * only a private constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

public final class LinksSupportViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }

    private LinksSupportViewModel_HiltModules() {
    }
}
