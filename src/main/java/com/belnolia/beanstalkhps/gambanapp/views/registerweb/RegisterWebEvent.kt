/*
 * Defines the single Load event, which tells the web view which URL and cookies to load.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb

import com.belnolia.beanstalkhps.domain.model.feature.Cookie

sealed interface RegisterWebEvent {
    data class Load(val url: String, val cookies: List<Cookie>) : RegisterWebEvent
}
