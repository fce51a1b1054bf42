/*
 * Holds the restricted-settings screen state, which starts with the continue button hidden, and
 * exposes the app's push permission result for the fragment to stamp onto the steps.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import androidx.lifecycle.viewModelScope
import state.StateHolder
import app.protection.IntentRepositoryImpl
import app.repository.AppRepositoryImpl
import base.BaseViewModel

class RestrictedSettingsViewModel(
    private val settingsRepository: IntentRepositoryImpl,
    appRepository: AppRepositoryImpl,
) : BaseViewModel() {
    private val stateHolder = StateHolder(viewModelScope, RestrictedSettingsState())
    val state = stateHolder.state
    val permissionStatus = appRepository.appSource.pushResult

    fun onApplicationSettingsOpened() {
        // Replaces the whole state; repeated calls keep the button visible.
        stateHolder.setState(RestrictedSettingsState(continueButtonVisible = true))
    }
}
