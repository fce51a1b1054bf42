package com.belnolia.beanstalkhps.gambanapp.views.countryselector

import androidx.lifecycle.viewModelScope
import app.backend.repository.BackendApiRepository
import base.BaseViewModel
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.flow.first
import messaging.notification.FeatureRepository
import app.net.CallDispatcher
import app.account.LoginResult
import app.account.UpdateCountryUseCase

class CountrySelectorViewModel(
    private val featureRepository: FeatureRepository,
    private val countryUpdater: UpdateCountryUseCase
) : BaseViewModel() {

    val events = c(6)

    private val stateHolder = CallDispatcher<CountrySelectorState>(viewModelScope, null)
    val stateFlow = stateHolder.stateFlow

    /**
     * Publishes the profile's available countries and the user's country once. If the first
     * profile value is null, no state is emitted.
     */
    fun loadCountries() {
        stateHolder.launchTask {
            (featureRepository as BackendApiRepository).profileState.first()?.let { data ->
                stateHolder.updateValue(CountrySelectorState(data.availableCountries, data.userCountry))
            }
        }
    }

    /**
     * Success sends CountryUpdated. A failure is mapped to an error event. The when has no else
     * branch, so a new LoginResult value needs its own mapping here.
     */
    fun setCountry(code: String) = stateHolder.launchTask {
        countryUpdater.updateCountry(code).apply {
            onSuccess {
                events.g(CountrySelectorEvent.CountryUpdated)
            }.onFailure { errorType ->
                val event = when (errorType) {
                    LoginResult.GRANTED -> CountrySelectorEvent.ErrorGeneric
                    LoginResult.DENIED -> CountrySelectorEvent.ErrorNoInternet
                }
                events.g(event)
            }
        }
    }
}
