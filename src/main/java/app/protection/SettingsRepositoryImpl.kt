/*
 * Registers observers for the global private DNS mode setting.
 */
package app.protection

import android.provider.Settings
import device.info.SettingsObserver
import device.info.SettingsSourceImpl as SettingsSource
import messaging.notification.SettingsListener as SettingsChangeListener

data class SettingsRepositoryImpl(private val settingsSource: SettingsSource) {

	fun observePrivateDns(listener: SettingsChangeListener): SettingsObserver {
		val observer = SettingsObserver(settingsSource, listener)
		val uri = Settings.Global.getUriFor("private_dns_mode")
		// With notifyForDescendants false, only changes to this exact URI notify. Keep the
		// returned observer so it can be unregistered later.
		settingsSource.context.contentResolver.registerContentObserver(uri, false, observer)
		return observer
	}
}
