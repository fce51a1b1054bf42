package com.belnolia.beanstalkhps.gambanapp.views.feedback;

import H5.b;

public final class FeedbackViewModel_Factory implements b {

    @Override
    public final Object get() {
        throw null;
    }
}
