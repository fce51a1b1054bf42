/*
 * Holds whether the report button may be enabled, which is false by default.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp

internal data class ReportAppState(
  val canReport: Boolean = false
)
