/*
 * Closed set of menu entries, mostly data-free singleton objects. Only Location carries data, a
 * country string, and only ManageSubscription carries an Android Intent.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

import android.content.Intent

sealed interface MenuItem {
    object Profile: MenuItem
    object Account: MenuItem
    object Troubleshooting: MenuItem
    object TechnicalSupport: MenuItem
    object FeedbackReview: MenuItem
    object RequestFeature: MenuItem
    object Report: MenuItem
    object TakeTour: MenuItem
    object Login: MenuItem
    object Logout: MenuItem
    object CreateAccount: MenuItem
    object MyDevices : MenuItem
    data class Location(val country: String) : MenuItem
    /**
     * Holds a ready Intent, not a URL string.
     */
    data class ManageSubscription(val intent: Intent): MenuItem
}
