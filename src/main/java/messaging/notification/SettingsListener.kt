package messaging.notification

/**
 * Told when an observed system setting (for example Private DNS) changes.
 */
fun interface SettingsListener {
    fun onSettingChanged()
}

typealias SettingsChangeListener = SettingsListener

/**
 * A registered observer of a system setting; callers keep it to unregister it later
 * (device.info.SettingsObserver is a ContentObserver).
 */
interface ChangeObserver
