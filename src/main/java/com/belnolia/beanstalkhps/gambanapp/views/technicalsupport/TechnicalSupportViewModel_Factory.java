package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport;

import H5.b;

public final class TechnicalSupportViewModel_Factory implements b {
    @Override
    public final Object get() {
        throw null;
    }
}
