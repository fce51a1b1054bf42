/*
 * Provider whose get returns the fully qualified class name of PasswordLinkViewModel as a string.
 * It reads no state, so every call yields an equal value.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink;

import javax.inject.Provider;

public final class PasswordLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static {
            new PasswordLinkViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.passwordlink.PasswordLinkViewModel";
    }
}
