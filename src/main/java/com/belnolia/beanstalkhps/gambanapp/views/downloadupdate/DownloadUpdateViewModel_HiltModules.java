/*
 * Holder that cannot be instantiated, with two nested classes, BindsModule and KeyModule, each
 * with a private constructor and no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

public final class DownloadUpdateViewModel_HiltModules {
    private DownloadUpdateViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
