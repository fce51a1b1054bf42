/*
 * Provider for ProgressViewModel whose get call throws instead of returning an instance.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress;

import javax.inject.Provider;

public final class ProgressViewModel_Factory implements Provider {
    @Override // inject.Provider
    public final Object get() {
        throw null;
    }
}
