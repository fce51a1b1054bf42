/*
 * Container for the password-link view model's two nested classes, BindsModule and KeyModule, none
 * of which can be instantiated from outside.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink;

public final class PasswordLinkViewModel_HiltModules {
    private PasswordLinkViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
