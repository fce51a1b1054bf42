package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting;

import H5.b;

public final class TroubleshootingViewModel_Factory implements b {
    @Override
    public final Object get() {
        throw null;
    }
}
