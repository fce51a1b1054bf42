/*
 * Holds the country selector's state and runs country updates. loadCountries fills the state from
 * the first profile value the backend repository emits. setCountry, called by the click listener,
 * runs the update use case and reports the outcome through events rather than through the state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

import androidx.lifecycle.viewModelScope
import app.backend.repository.BackendApiRepository
import base.BaseViewModel
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import state.EventChannel
import kotlinx.coroutines.flow.first
import messaging.notification.FeatureRepository
import state.StateHolder
import app.account.LoginResult
import app.account.UpdateCountryUseCase

class CountrySelectorViewModel(
    private val featureRepository: FeatureRepository,
    private val countryUpdater: UpdateCountryUseCase
) : BaseViewModel() {

    /**
     * Carries the one-off outcomes of setCountry, separate from stateFlow.
     */
    val events = EventChannel<CountrySelectorEvent>(6)

    /**
     * Null means the countries have not been loaded yet; loadCountries replaces it once profile
     * data is available.
     */
    private val stateHolder = StateHolder<CountrySelectorState?>(viewModelScope, null)
    val stateFlow = stateHolder.state

    fun loadCountries() {
        // Takes only the first emitted profile value; a null value sets nothing and the state
        // stays null. featureRepository must be a BackendApiRepository, or the cast throws. A
        // missing user country becomes an empty string.
        stateHolder.launchTask {
            (featureRepository as BackendApiRepository).profileState.first()?.let { data ->
                stateHolder.setState(CountrySelectorState(data.availableCountries, data.userCountry.orEmpty()))
            }
        }
    }

    /**
     * Success sends CountryUpdated. A failure is mapped to an error event. DENIED stands for a
     * network failure; every other value is a generic error.
     */
    fun setCountry(code: String) = stateHolder.launchTask {
        // apply keeps the result as the receiver, so onSuccess and onFailure are chained on the
        // same update result inside the launched task.
        countryUpdater.updateCountry(code).apply {
            onSuccess {
                events.send(CountrySelectorEvent.CountryUpdated)
            }.onFailure { errorType ->
                val event = when (errorType) {
                    LoginResult.DENIED -> CountrySelectorEvent.ErrorNoInternet
                    else -> CountrySelectorEvent.ErrorGeneric
                }
                events.send(event)
            }
        }
    }
}
