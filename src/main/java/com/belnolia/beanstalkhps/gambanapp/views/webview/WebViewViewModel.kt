/*
 * Turns a destination into a web view Load event. handleDestination resolves the URL, builds
 * cookies, then sends both as one event on the channel that WebViewFragment observes.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview

import state.EventChannel
import androidx.lifecycle.viewModelScope
import app.feature.CookieProvider
import app.feature.WebUrlResolver
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.web.DestinationType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WebViewViewModel @Inject constructor(
    private val destinationResolver: WebUrlResolver,
    private val cookiesRepository: CookieProvider,
) : BaseViewModel() {

    val events = EventChannel<WebViewEvent>(6)

    fun handleDestination(type: DestinationType) {
        viewModelScope.launch {
            // Web destinations go through the resolver, while Url destinations are loaded as
            // given.
            val url = when (type) {
                is DestinationType.Web -> destinationResolver.destinationUrl(type.dest)
                is DestinationType.Url -> type.url
            }
            // Built anew on every call, so each Load carries the current cookies.
            val cookies = cookiesRepository.buildCookies()
            events.send(WebViewEvent.Load(url, cookies))
        }
    }
}
