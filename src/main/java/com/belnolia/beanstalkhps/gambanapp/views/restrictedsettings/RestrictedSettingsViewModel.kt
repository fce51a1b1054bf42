package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import androidx.lifecycle.viewModelScope
import app.net.CallDispatcher
import app.protection.IntentRepositoryImpl
import app.repository.AppRepositoryImpl
import base.BaseViewModel

class RestrictedSettingsViewModel(
    private val settingsRepository: IntentRepositoryImpl,
    appRepository: AppRepositoryImpl,
) : BaseViewModel() {
    /**
     * Starts from the default state, so Continue is hidden until onApplicationSettingsOpened is
     * called.
     */
    private val stateHolder = CallDispatcher(viewModelScope, RestrictedSettingsState())
    val state = stateHolder.stateFlow
    val permissionStatus = appRepository.appSource.permissionStatus

    fun onApplicationSettingsOpened() {
        // This replaces the whole state, so any field added later resets to its default here.
        stateHolder.setValue(RestrictedSettingsState(continueButtonVisible = true))
    }
}
