/*
 * Non-instantiable holder for nested BindsModule and KeyModule, each declaring only a private
 * constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login;

public final class LoginViewModel_HiltModules {
    private LoginViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
