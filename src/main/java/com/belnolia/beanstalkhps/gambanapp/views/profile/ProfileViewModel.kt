package com.belnolia.beanstalkhps.gambanapp.views.profile

import app.account.ProfileUpdate
import app.account.SessionStartLambda
import app.account.UpdateProfileUseCase
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.feature.FeatureDependencies
import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.launch
import state.StateHolder
import s7.b0_2
import s7.j
import s7.k

/**
 * Holds the profile form state and one-off profile events for the screen.
 */
class ProfileViewModel(
    val profileRepository: FeatureDependencies,
    val updateProfileUseCase: UpdateProfileUseCase
) : BaseViewModel() {

    val eventEmitter = c<ProfileEvent>(6)
    fun sendEvent(event: ProfileEvent) {
        eventEmitter.g(event)
    }

    val stateStore = StateHolder(viewModelScope, initialValue = ProfileState())
    val state: b0_2<ProfileState> = stateStore.stateFlow

    fun load() {
        viewModelScope.launch {
            val profileUpdates = j(SessionStartLambda(profileRepository, null))
            k(profileUpdates, ::onProfileUpdate)
        }
    }

    /**
     * Null profile fields become empty strings so the form shows blank inputs; the amount is
     * truncated, so 12.9 displays as "12".
     */
    private fun onProfileUpdate(update: ProfileUpdate) {
        val state =
            ProfileState(
                currency = update.profile.monthlyGamblingSpend?.currency ?: "",
                availableCurrencies = update.availableCurrencies,
                amountPerMonth = update.profile.monthlyGamblingSpend?.amount?.toInt()?.toString() ?: "",
                hoursPerWeek = update.profile.weeklyGamblingHours?.toString() ?: "",
                hobbiesSet = update.profile.hobbiesSet,
                otherHobbies = update.profile.otherHobby ?: "",
                isLoaded = true,
            )

        // Replaces the whole state, and isLoaded is always true after the first update.
        stateStore.setState(state)
    }
}
