package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.feature.FeatureStatusFetcher
import kotlinx.coroutines.launch

class NewFeaturesTourViewModel(val tourRepository: FeatureStatusFetcher) : BaseViewModel() {

    val tourEvents = EventChannel<NewFeaturesTourEvent>(6)

    fun setTourAsCompletedAndNewEvent(event: NewFeaturesTourEvent) {
        // The event is emitted only after completeTour returns. If completeTour throws, no event is
        // sent and the screen does not navigate.
        viewModelScope.launch {
            tourRepository.completeTour()
            screenEvent(event)
        }
    }
    fun screenEvent(event: NewFeaturesTourEvent) {
        tourEvents.send(event)
    }

}
