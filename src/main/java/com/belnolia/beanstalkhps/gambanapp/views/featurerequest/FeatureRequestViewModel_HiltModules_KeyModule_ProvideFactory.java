package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import H5.b;

public final class FeatureRequestViewModel_HiltModules_KeyModule_ProvideFactory implements b {

    public static final class InstanceHolder {

        static {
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
