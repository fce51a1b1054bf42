/*
 * Builds navigation directions with no arguments for the two ways out of the app report screen:
 * home after a successful report, or across to the site report screen.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belnolia.beanstalkhps.gambanapp.R

internal class ReportAppFragmentDirections private constructor() {
  companion object {
    fun actionReportAppFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportAppFragment_to_homeFragment)

    fun actionReportAppFragmentToReportSiteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportAppFragment_to_reportSiteFragment)
  }
}
