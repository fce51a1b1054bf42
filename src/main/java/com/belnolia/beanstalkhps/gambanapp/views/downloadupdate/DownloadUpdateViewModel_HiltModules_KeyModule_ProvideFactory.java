/*
 * A Dagger Factory whose get supplies a key for the view model: the fully qualified class name
 * string of DownloadUpdateViewModel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

public final class DownloadUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Object> {

    public static final class InstanceHolder {

        static {
            // Runs once, when InstanceHolder is first initialized.
            new DownloadUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.downloadupdate.DownloadUpdateViewModel";
    }
}
