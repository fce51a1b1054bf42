/*
 * Tracks whether a site may be reported and submits reports through the repository. Each result
 * becomes a one-off event for the fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite

import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import state.EventChannel
import javax.inject.Inject
import kotlinx.coroutines.launch
import report.ReportErrors
import report.ReportRepository
import state.StateHolder
import base.BaseViewModel

@HiltViewModel
class ReportSiteViewModel @Inject constructor(
    private val repository: ReportRepository
) : BaseViewModel() {

    // One-off UI events
    val event = EventChannel<ReportSiteEvent>(6)

    val stateHolder = StateHolder(viewModelScope, ReportSiteState(false))

    val state = stateHolder.state

    fun onSiteChanged(site: String) {
        // Whitespace counts as blank, so "  " yields canReport false.
        stateHolder.update { ReportSiteState(site.isNotBlank()) }
    }

    fun reportSite(site: String) {
        // Each tap launches its own request, and a request still running is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            repository.reportSite(site)
                .onSuccess { event.send(ReportSiteEvent.SiteReportSuccess) }
                .onFailure { error ->
                    event.send(
                        when (error) {
                            // As an expression, this when must cover every ReportErrors value, so
                            // adding one needs a matching event here.
                            ReportErrors.Generic -> ReportSiteEvent.ErrorGeneric
                            ReportErrors.NoInternet -> ReportSiteEvent.ErrorNoInternet
                        },
                    )
                }
        }
    }
}
