/*
 * Provider returning the fully qualified WebViewViewModel class name as a fixed string; its
 * InstanceHolder's static initializer constructs one instance when that class initializes.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview;

import javax.inject.Provider;

public final class WebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.webview.WebViewViewModel";
    }

    public static final class InstanceHolder {
        static {
            new WebViewViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }
}
