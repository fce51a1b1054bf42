/*
 * Dagger Factory whose only member is the get() method below.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting;

import dagger.internal.Factory;

public final class TroubleshootingViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
