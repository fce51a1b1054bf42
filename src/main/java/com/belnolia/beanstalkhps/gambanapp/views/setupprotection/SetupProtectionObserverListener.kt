/*
 * Ends the settings watch started by the click listener: it unregisters the stored watcher, clears
 * it and dispatches ForegroundApp.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import app.action.ForegroundApp
import content.SettingsObserver
import observer.ContentChangeListener

class SetupProtectionObserverListener(private val viewModel: SetupProtectionViewModel): ContentChangeListener {

    override fun stopObserving() {
        with(viewModel) {

        contentWatcher?.let {
            // This assumes the registry returned a SettingsObserver; any other type throws here.
            val settingsObserver = it as SettingsObserver
            settingsObserver.source.context.contentResolver.unregisterContentObserver(settingsObserver)
        }
        contentWatcher = null

        actions.dispatch(ForegroundApp)
        }
    }
}
