/*
 * Provider type for the password-link view model, with no fields or constructor arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink;

import javax.inject.Provider;

public final class PasswordLinkViewModel_Factory implements Provider {
    @Override
    public final Object get() {
        // always fails with a NullPointerException
        throw null;
    }
}
