/*
 * Non-instantiable holder for two empty nested module classes, each closed by a private
 * constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail;

public final class VerifyEmailViewModel_HiltModules {
    private VerifyEmailViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}
    }

    public static final class KeyModule {
        private KeyModule() {}
    }
}
