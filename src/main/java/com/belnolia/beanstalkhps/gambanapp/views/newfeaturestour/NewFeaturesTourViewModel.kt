package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.feature.FeatureStatusFetcher
import kotlinx.coroutines.launch

class NewFeaturesTourViewModel(val tourRepository: FeatureStatusFetcher) : BaseViewModel() {

    val tourEvents = io.sentry.internal.debugmeta.c<NewFeaturesTourEvent>(6)

    fun setTourAsCompletedAndNewEvent(event: NewFeaturesTourEvent) {
        // The event is emitted only after fetchStatus returns. If fetchStatus throws, no event is
        // sent and the screen does not navigate.
        viewModelScope.launch {
            tourRepository.fetchStatus()
            screenEvent(event)
        }
    }
    fun screenEvent(event: NewFeaturesTourEvent) {
        tourEvents.g(event)
    }

}
