/*
 * Provider whose get always returns the fully qualified VerifyEmailViewModel class name as a
 * string; initializing its nested InstanceHolder runs a static block creating one instance.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail;

import javax.inject.Provider;

public final class VerifyEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.verifyemail.VerifyEmailViewModel";
    }

    public static final class InstanceHolder {
        static {
            new VerifyEmailViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }
}
