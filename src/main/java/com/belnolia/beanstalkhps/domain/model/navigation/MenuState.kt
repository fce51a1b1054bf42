/*
 * Closed set of menu states; only LoggedIn carries data, a country and an optional subscriptions
 * URL.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

sealed interface MenuState {
    object LoggedOut: MenuState
    object LoggedInButNoLicense: MenuState
    object LoggedInButStepMissing: MenuState
    data class LoggedIn(val country: String, val manageSubscriptionsUrl: String?): MenuState
}
