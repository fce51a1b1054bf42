/*
 * Provider for ProfileViewModel whose get call throws instead of returning an instance.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Provider {
    @Override // inject.Provider
    public final Object get() {
        throw null;
    }
}
