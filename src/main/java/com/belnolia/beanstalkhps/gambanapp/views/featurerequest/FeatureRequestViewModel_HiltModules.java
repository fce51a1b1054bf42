/*
 * Holder that cannot be instantiated, with two nested classes, BindsModule and KeyModule, each
 * with a private constructor and no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

public final class FeatureRequestViewModel_HiltModules {
    private FeatureRequestViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
