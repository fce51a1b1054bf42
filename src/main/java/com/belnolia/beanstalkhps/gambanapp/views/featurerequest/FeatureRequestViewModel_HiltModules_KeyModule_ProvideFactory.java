/*
 * A Dagger Factory whose get supplies a key for the view model: the fully qualified class name
 * string of FeatureRequestViewModel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import dagger.internal.Factory;

public final class FeatureRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Object> {

    public static final class InstanceHolder {

        static {
            // Runs once, when InstanceHolder is first initialized.
            new FeatureRequestViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.featurerequest.FeatureRequestViewModel";
    }
}
