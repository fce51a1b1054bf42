/*
 * Dagger Factory whose only member is the get() method below.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport;

import dagger.internal.Factory;

public final class TechnicalSupportViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
