package com.belnolia.beanstalkhps.gambanapp.views.loading

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.constant.StateSource
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feature.FeatureSession
import io.sentry.internal.debugmeta.c
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class LoadingViewModel @Inject constructor(
    val belnoliaRepository: FeatureSession,
    val stateSource: StateSource,
) : BaseViewModel() {
    val events = c<LoadingEvent>(6)

    fun loadAppState() {
        // Each call starts a separate coroutine that emits its own Navigate event.
        viewModelScope.launch {
            // load() finishes before the state is resolved, so the state reflects the loaded
            // session.
            belnoliaRepository.run()
            val state = stateSource.resolveState()
            events.g(LoadingEvent.Navigate(state))
        }
    }
}
