package com.belnolia.beanstalkhps.gambanapp.views.verifyemail;

import providers.Provider;

public final class VerifyEmailViewModel_Factory implements Provider {
    @Override
    public final Object get() {
        throw null;
    }
}
