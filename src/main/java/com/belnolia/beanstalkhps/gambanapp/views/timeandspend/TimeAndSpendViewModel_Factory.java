package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

import H5.b;

public final class TimeAndSpendViewModel_Factory implements b {
    @Override
    public final Object get() {
        throw null;
    }
}
