package app.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.notification.ChannelId
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * Creates the app's notification channels (system messages and app updates). Registered for
 * locale changes, it creates them again so that their names follow the new language.
 */
class NotificationChannelsManager(val context: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            createChannels()
        }
    }

    fun createChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that exists only updates its name and description.
        manager.createNotificationChannel(
            NotificationChannel(
                ChannelId.SYSTEM.toString(),
                context.getString(R.string.notification_channel_system),
                NotificationManager.IMPORTANCE_HIGH,
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                ChannelId.AUTO_UPDATE.toString(),
                context.getString(R.string.notification_channel_autoupdate),
                NotificationManager.IMPORTANCE_LOW,
            )
        )
    }
}
