/*
 * Tracks whether the typed app text is not blank. Sends the report through the repository in a
 * launched coroutine and turns the result into one event for the fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp

import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess

import dagger.hilt.android.lifecycle.HiltViewModel

import state.EventChannel

import javax.inject.Inject

import report.ReportErrors
import report.ReportRepository

import state.StateHolder

import base.BaseViewModel

@HiltViewModel
internal class ReportAppViewModel @Inject constructor(val repository: ReportRepository) :
    BaseViewModel() {

  val events = EventChannel<ReportAppEvent>(6)

  val stateHolder = StateHolder(viewModelScope, ReportAppState(false))
  val state = stateHolder.state

  fun onAppChanged(app: String) {
    // Replaces the whole state: "  " gives canReport false, and "x" gives true.
    stateHolder.update { ReportAppState(canReport = app.isNotBlank()) }
  }

  fun reportApp(packageName: String) {
    launch {
      repository.sendReport(packageName)
          .onSuccess {
            events.send(ReportAppEvent.AppReportSuccess)
          }
          .onFailure { error ->
            val event: ReportAppEvent =
                when (error) {
                  ReportErrors.Generic -> ReportAppEvent.ErrorGeneric
                  ReportErrors.NoInternet -> ReportAppEvent.ErrorNoInternet
                }
            events.send(event)
          }
    }
  }
}
