/*
 * Empty interface; Hilt_WebViewFragment.onAttach casts its generated component to this type.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview;

public interface WebViewFragment_GeneratedInjector
        {
}
