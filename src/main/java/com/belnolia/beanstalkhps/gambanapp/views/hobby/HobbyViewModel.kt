/*
 * Sends the hobby screen's profile data to the update use case and reports the outcome to the
 * fragment as HobbyEvents. Both entry points launch a coroutine in viewModelScope, so each call
 * returns at once and the work is cancelled along with the view model. updateProfile reports each
 * failure, while skipHobbies always moves on.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

import app.account.ProfileError
import app.account.UpdateProfileUseCase
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.Hobby
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import state.EventChannel
import kotlinx.coroutines.launch
import state.StateHolder

class HobbyViewModel(private val repository: UpdateProfileUseCase) : BaseViewModel() {
    val eventChannel = EventChannel<HobbyEvent>(6)
    /**
     * Starts from an empty HobbyState, and stateFlow exposes the holder's state for the fragment
     * to observe.
     */
    private val stateHolder = StateHolder(viewModelScope, HobbyState())
    val stateFlow = stateHolder.state

    fun updateProfile(currency: String?, amount: Float, weeklyTime: Int, hobbies: Set<Hobby>, hobbiesOther: String?) {
        viewModelScope.launch {
            val result = repository.updateProfile(currency, amount, weeklyTime, hobbies, hobbiesOther)
            // Only one of these two checks matches a given result, so each call sends at most one
            // event.
            if (result is Ok) {
                eventChannel.send(HobbyEvent.NavLoading)
            }
            if (result is Err) {
                // ProfileError is a class of constants, so any other value shows the generic error.
                val event = when (result.error) {
                    ProfileError.SERVER -> HobbyEvent.ErrorNoInternet
                    ProfileError.NOT_FOUND -> HobbyEvent.ErrorGeneric
                    ProfileError.CONFLICT -> HobbyEvent.InvalidCurrency
                    ProfileError.TIMEOUT -> HobbyEvent.InvalidSpending
                    ProfileError.UNAUTHORIZED -> HobbyEvent.InvalidTime
                    else -> HobbyEvent.ErrorGeneric
                }
                eventChannel.send(event)
            }
        }
    }

    fun skipHobbies(currency: String?, amount: Float, weeklyTime: Int) {
        viewModelScope.launch {
            repository.updateProfile(currency, amount, weeklyTime, emptySet(), null)
            // regardless of result, proceed to loading
            eventChannel.send(HobbyEvent.NavLoading)
        }
    }
}
