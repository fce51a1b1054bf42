/*
 * Provider whose get returns the fully qualified class name of PerksViewModel as a string. It
 * reads no state, so each call gives an equal value.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

import javax.inject.Provider;

public final class PerksViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static {
            new PerksViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.perks.PerksViewModel";
    }
}
