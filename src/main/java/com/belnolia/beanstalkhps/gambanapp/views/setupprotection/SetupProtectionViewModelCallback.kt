package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import app.action.ForegroundApp
import device.info.SettingsObserver
import messaging.notification.SettingsListener

/**
 * Told when the observed Private DNS setting changes while the user is in the system settings:
 * stops observing and asks the protection service to bring the app back to the front.
 */
class SetupProtectionViewModelCallback(private val viewModel: SetupProtectionViewModel) : SettingsListener {
    override fun onSettingChanged() {
        with(viewModel) {
            (contentObserver as? SettingsObserver)?.let { it.source.context.contentResolver.unregisterContentObserver(it) }
            contentObserver = null
            actions.dispatch(ForegroundApp)
        }
    }
}
