/*
 * Non-instantiable holder for nested BindsModule and KeyModule, each declaring only a private
 * constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu;

public final class MenuViewModel_HiltModules {
    private MenuViewModel_HiltModules() {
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
