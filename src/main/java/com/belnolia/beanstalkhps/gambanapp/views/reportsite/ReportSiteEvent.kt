/*
 * Outcomes of a site report that the view model sends once to the fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite

sealed interface ReportSiteEvent {
    object SiteReportSuccess : ReportSiteEvent

    object ErrorGeneric : ReportSiteEvent

    object ErrorNoInternet : ReportSiteEvent
}
