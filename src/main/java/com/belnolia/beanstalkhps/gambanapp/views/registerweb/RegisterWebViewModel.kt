/*
 * Resolves the URL for the mobile payment destination and builds the cookies, then sends both to
 * the fragment as one Load event. loadState does this work in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import app.feature.CookieProvider
import app.feature.WebUrlResolver
import state.EventChannel
import kotlinx.coroutines.launch

class RegisterWebViewModel(
    val destinationResolver: WebUrlResolver,
    val cookieRepository: CookieProvider
) : BaseViewModel() {
    val events = EventChannel<RegisterWebEvent>(6)

    fun loadState() {
        viewModelScope.launch {
            val url = destinationResolver.destinationUrl(WebDestination.PaymentMobile)
            val cookies = cookieRepository.buildCookies()
            events.send(RegisterWebEvent.Load(url, cookies))
        }
    }
}
