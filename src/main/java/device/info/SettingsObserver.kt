/*
 * Forwards content change notifications to the listener through a handler on the main looper. It
 * receives nothing until it is registered with a ContentResolver.
 */
package device.info

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import messaging.notification.ChangeObserver
import messaging.notification.SettingsListener

class SettingsObserver(
    val source: SettingsSourceImpl,
    val listener: SettingsListener
    ) : ContentObserver(Handler(Looper.getMainLooper())), ChangeObserver {

    /**
     * Changes caused by this observer's own registration are also delivered, and onChange ignores
     * selfChange.
     */
    override fun deliverSelfNotifications(): Boolean {
        return true
    }

    override fun onChange(selfChange: Boolean) {
        listener.onSettingChanged()
    }

}
