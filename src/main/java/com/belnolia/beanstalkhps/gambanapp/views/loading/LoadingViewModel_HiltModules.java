/*
 * Non-instantiable holder for two nested classes, BindsModule and KeyModule, which likewise
 * declare only a private constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.loading;

public final class LoadingViewModel_HiltModules {
    private LoadingViewModel_HiltModules() {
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
