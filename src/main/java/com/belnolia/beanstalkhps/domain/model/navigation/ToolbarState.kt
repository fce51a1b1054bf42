/*
 * Closed set of four toolbar states, each a data-free singleton object.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

sealed interface ToolbarState {
    object Visible: ToolbarState
    object Menu: ToolbarState
    object Hidden: ToolbarState
    object Notifications: ToolbarState
}
