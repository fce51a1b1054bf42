package com.belnolia.beanstalkhps.gambanapp.views.loading

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.constant.StateSource
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feature.FeatureSession
import state.EventChannel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
internal class LoadingViewModel @Inject constructor(
    val belnoliaRepository: FeatureSession,
    val stateSource: StateSource,
) : BaseViewModel() {
    val events = EventChannel<LoadingEvent>(6)

    private var loading: Job? = null

    fun loadAppState() {
        // One start-up run at a time: a resume while the state is still being resolved joins the
        // running one instead of activating and navigating a second time.
        if (loading?.isActive == true) return
        loading = viewModelScope.launch {
            // run() (mode 1) hands the stored device and user ids to the error reporter before
            // the state is resolved.
            belnoliaRepository.run()
            val state = stateSource.resolveState()
            events.send(LoadingEvent.Navigate(state))
        }
    }
}
