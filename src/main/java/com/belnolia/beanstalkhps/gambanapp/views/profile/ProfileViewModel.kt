/*
 * Holds the profile screen's state and its one-off events. load streams profile updates into a
 * StateHolder, and the save click listener uses sendEvent, stateStore and updateProfileUseCase.
 * Each update replaces the whole ProfileState, while events travel separately through an
 * EventChannel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile

import app.account.ProfileUpdate
import app.account.SessionStartLambda
import app.account.UpdateProfileUseCase
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.feature.FeatureDependencies
import state.EventChannel
import kotlinx.coroutines.launch
import state.StateHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow

class ProfileViewModel(
    val profileRepository: FeatureDependencies,
    val updateProfileUseCase: UpdateProfileUseCase
) : BaseViewModel() {

    val eventEmitter = EventChannel<ProfileEvent>(6)
    fun sendEvent(event: ProfileEvent) {
        eventEmitter.send(event)
    }

    val stateStore = StateHolder(viewModelScope, ProfileState())
    val state: StateFlow<ProfileState> = stateStore.state

    /**
     * Each call launches its own collection in viewModelScope, so calling it twice collects the
     * profile flow twice until the scope is cancelled.
     */
    fun load() {
        viewModelScope.launch {
            // The session lambda starts the profile jobs in the flow's producer scope.
            @Suppress("UNCHECKED_CAST")
            val profileUpdates = channelFlow(SessionStartLambda(profileRepository, null) as suspend ProducerScope<ProfileUpdate>.() -> Unit)
            profileUpdates.collect(::onProfileUpdate)
        }
    }

    private fun onProfileUpdate(update: ProfileUpdate) {
        // Missing values become empty strings, and the amount is cut to a whole number, so 12.7 is
        // shown as "12".
        val state =
            ProfileState(
                currency = update.profile.monthlyGamblingSpend?.currency ?: "",
                currencies = update.availableCurrencies,
                amountPerMonth = update.profile.monthlyGamblingSpend?.amount?.toInt()?.toString() ?: "",
                hoursPerWeek = update.profile.weeklyGamblingHours?.toString() ?: "",
                hobbies = update.profile.hobbiesSet,
                otherHobbies = update.profile.otherHobby ?: "",
                canSave = true,
            )

        // Replaces the whole state, and saving is enabled from the first update on.
        stateStore.setState(state)
    }
}
