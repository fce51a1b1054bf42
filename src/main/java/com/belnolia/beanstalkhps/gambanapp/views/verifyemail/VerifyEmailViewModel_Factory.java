/*
 * Untyped Provider whose get throws NullPointerException on every call, returning nothing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail;

import javax.inject.Provider;

public final class VerifyEmailViewModel_Factory implements Provider {
    @Override
    public final Object get() {
        throw null;
    }
}
