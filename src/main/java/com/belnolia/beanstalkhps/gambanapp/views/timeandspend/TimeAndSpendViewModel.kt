/*
 * Loads the currency choices for the time-and-spend screen from FeatureRepository and publishes
 * them through a StateHolder, whose state the fragment observes. loadCurrencies takes only the
 * current first value of the session flow and of the profile flow. The preferred currency comes
 * from the session, and the available list comes from the profile.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import logging.Logger
import messaging.notification.FeatureRepository
import base.BaseViewModel
import state.StateHolder

@HiltViewModel
class TimeAndSpendViewModel
@Inject
constructor(
    val featureRepository: FeatureRepository,
) : BaseViewModel() {
    val stateStore = StateHolder(viewModelScope, TimeAndSpendState())
    val state = stateStore.state

    fun loadCurrencies() {
        stateStore.launchTask {
            val sessionState = featureRepository.sessionState.first()
            val selectedCurrencyString = sessionState?.preferredCurrency
            val backendState = featureRepository.profileState.first()
            val availableCurrencies = backendState?.availableCurrencies
            // A null profile state or a null list is logged and leaves the state untouched, so
            // canContinue stays false. An empty list still replaces the state and enables
            // continuing.
            if (availableCurrencies == null) {
                Logger.error("No available currencies present to load currencies")
                return@launchTask
            }
            stateStore.setState(
                TimeAndSpendState(
                    currency = selectedCurrencyString?.toString(),
                    currencies = availableCurrencies,
                    canContinue = true,
                )
            )
        }
    }
}
