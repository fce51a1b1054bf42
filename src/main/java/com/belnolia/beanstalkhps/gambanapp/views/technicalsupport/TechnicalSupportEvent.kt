/*
 * Navigation events the support view model sends to its fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

sealed interface TechnicalSupportEvent {
    object NavContact : TechnicalSupportEvent
    object NavTicket : TechnicalSupportEvent
}
