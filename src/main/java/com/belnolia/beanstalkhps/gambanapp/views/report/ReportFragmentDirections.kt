/*
 * Builds navigation directions with no arguments for the two actions that lead from the report
 * menu to the app report screen and the site report screen.
 */
package com.belnolia.beanstalkhps.gambanapp.views.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belnolia.beanstalkhps.gambanapp.R

internal class ReportFragmentDirections private constructor() {
  companion object {
    fun actionReportFragmentToReportAppFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportFragment_to_reportAppFragment)

    fun actionReportFragmentToReportSiteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportFragment_to_reportSiteFragment)
  }
}
