/*
 * Provider whose get returns the fully qualified class name of ProgressViewModel as a String, the
 * same value on every call.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress;

import javax.inject.Provider;

public final class ProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * Its static block runs once, when InstanceHolder is first initialized.
     */
    public static final class InstanceHolder {
        static {
            new ProgressViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override // inject.Provider
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.progress.ProgressViewModel";
    }
}
