/*
 * A Dagger Factory typed to Object, whose get is its only method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback;

import dagger.internal.Factory;

public final class FeedbackViewModel_Factory implements Factory<Object> {

    @Override
    public final Object get() {
        throw null;
    }
}
