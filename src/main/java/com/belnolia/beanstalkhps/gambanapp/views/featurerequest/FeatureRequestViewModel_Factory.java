/*
 * A Dagger Factory typed to Object, whose get is its only method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import dagger.internal.Factory;

public final class FeatureRequestViewModel_Factory implements Factory<Object> {

    @Override
    public final Object get() {
        throw null;
    }
}
