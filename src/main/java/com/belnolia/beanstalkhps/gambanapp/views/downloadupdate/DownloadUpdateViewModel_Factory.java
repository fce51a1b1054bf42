/*
 * A Dagger Factory typed to Object, whose get is its only method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

public final class DownloadUpdateViewModel_Factory implements dagger.internal.Factory<Object> {

    @Override
    public final Object get() {
        throw null;
    }
}
