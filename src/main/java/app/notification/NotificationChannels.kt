package app.notification

import android.app.NotificationManager
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * The notification channels the app posts to, by id, with the texts the system settings show for
 * them.
 */
object NotificationChannels {
    @JvmField
    val channels: Map<ChannelId, NotificationChannelData> = listOf(
        NotificationChannelData(
            ChannelId.SYSTEM,
            R.string.notification_channel_system_name,
            R.string.notification_channel_system_description,
            NotificationManager.IMPORTANCE_HIGH,
        ),
        NotificationChannelData(
            ChannelId.AUTO_UPDATE,
            R.string.notification_channel_autoupdate_name,
            R.string.notification_channel_autoupdate_description,
            NotificationManager.IMPORTANCE_DEFAULT,
        ),
    ).associateBy { it.id }
}
