package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import H5.b;

public final class FeatureRequestViewModel_Factory implements b {

    @Override
    public final Object get() {
        throw null;
    }
}
