/*
 * Dagger Factory whose get() returns the troubleshooting view model's fully qualified class name
 * as a String. InstanceHolder keeps one shared instance in a static field, created when that
 * holder is first initialized.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting;

import dagger.internal.Factory;

public final class TroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        private static final TroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.TroubleshootingViewModel";
    }
}
