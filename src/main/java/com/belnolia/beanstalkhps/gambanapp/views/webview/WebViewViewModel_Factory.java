/*
 * Untyped Provider whose get throws NullPointerException on every call.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Provider {
    @Override
    public final Object get() {
        throw null;
    }
}
