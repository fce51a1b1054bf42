/*
 * Menu events; NavLoading is the only case, and it carries no data.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

sealed interface MenuEvent {
    object NavLoading : MenuEvent
}
