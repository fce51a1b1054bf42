/*
 * UI state for the time-and-spend screen; "continue" stays disabled until currencies load.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend

data class TimeAndSpendState(
    val currency: String? = null,
    val currencies: List<String> = emptyList(),
    val canContinue: Boolean = false,
)
