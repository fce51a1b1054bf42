/*
 * Builds argument-free navigation directions to the two screens reachable from report-site. Each
 * factory wraps one fixed action id, and the private constructor leaves only the companion
 * functions usable.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class ReportSiteFragmentDirections private constructor() {
    companion object {
        fun actionReportSiteFragmentToSiteReportedSuccessFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_reportSiteFragment_to_siteReportedSuccessFragment)
        }

        fun actionReportSiteFragmentToReportAppFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_reportSiteFragment_to_reportAppFragment)
        }
    }
}
