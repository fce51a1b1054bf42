/*
 * Commands the view model emits for the web view screen to carry out.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview

import com.belnolia.beanstalkhps.domain.model.feature.Cookie

sealed interface WebViewEvent {

    data class Load(val url: String, val cookies: List<Cookie>) : WebViewEvent
}
