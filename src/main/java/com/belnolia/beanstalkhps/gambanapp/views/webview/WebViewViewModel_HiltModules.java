/*
 * Private-constructor holder for nested BindsModule and KeyModule, neither instantiable outside
 * this file.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview;

public final class WebViewViewModel_HiltModules {
    private WebViewViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}
    }

    public static final class KeyModule {
        private KeyModule() {}
    }
}
