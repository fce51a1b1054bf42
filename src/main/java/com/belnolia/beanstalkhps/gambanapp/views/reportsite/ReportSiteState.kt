/*
 * canReport defaults to false, so the button stays disabled until non-blank text arrives.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite

data class ReportSiteState(
    val canReport: Boolean = false,
)
