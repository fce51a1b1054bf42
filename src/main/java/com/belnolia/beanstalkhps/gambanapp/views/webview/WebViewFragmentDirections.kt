/*
 * Groups navigation actions from this screen; none are declared.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview

class WebViewFragmentDirections private constructor() {
    companion object
}
