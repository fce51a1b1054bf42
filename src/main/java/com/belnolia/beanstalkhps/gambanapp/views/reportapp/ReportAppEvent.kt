/*
 * Lists the outcomes of an app report that the view model sends to the fragment: success, or one
 * of two kinds of error.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp

/** Represents one-time events for reporting */
internal sealed interface ReportAppEvent {
  object AppReportSuccess : ReportAppEvent

  object ErrorNoInternet : ReportAppEvent
  object ErrorGeneric : ReportAppEvent
}
