/*
 * Screen state; identifier stays null until loaded, which hides the identifier rows.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

data class TechnicalSupportState(
    val identifier: String? = null,
)
