/*
 * Builds and posts the app's notifications and the pending intents they open. showNotification
 * registers the channel when known, sets a default icon and badge, and lets a configuring callback
 * fill the builder. It then posts the result under the kind's id, which cancelNotification also
 * uses. Pending intents either broadcast an AppAction to MessageBus or open MainActivity.
 */
package app.notification

import app.action.MessageBus
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.action.AppAction
import app.cookies.AppIntents
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import kotlin.random.Random

class NotificationHelper(val context: Context, appIntents: AppIntents) {
    /**
     * Flags 1 give 1 and 2 = 0, so the activity starts in a new, cleared task. Flags 3 give 2, so
     * it reuses the existing task.
     */
    companion object {
        // A set bit 2 in [flags] opens the main activity without the new-task flags.
        @JvmStatic fun createContentIntent(
            flags: Int,
            helper: NotificationHelper,
        ): PendingIntent = helper.createPendingIntent(null, (flags and 2) == 0)
    }
    fun createPendingIntent(action: AppAction?, needNewTask: Boolean): PendingIntent {
        if (action != null) {
            // Random on each call and sent as an extra alongside the action.
            val messageCode = Random.nextLong()
            val intent = Intent(MessageBus.MESSAGE_ACTION)
            intent.putExtra(MessageBus.EXTRA_DATA, action)
            intent.putExtra(MessageBus.EXTRA_MESSAGE_CODE, messageCode)
            // Request code 0 and an equal intent mean every broadcast shares one PendingIntent.
            // FLAG_UPDATE_CURRENT replaces its extras, so the most recent action is what a tap
            // delivers.
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
        // needNewTask only matters on this activity path.
        val intent = Intent(context, MainActivity::class.java)
        if (needNewTask) {
            // Clears any existing task so MainActivity becomes the new root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
    /**
     * Any failure while cancelling is ignored.
     */
    fun cancelNotification(kind: NotificationKind) {
        try {
            NotificationManagerCompat.from(context).cancel(kind.id)
        } catch (e: Throwable) {
        }
    }
    fun showNotification(kind: NotificationKind, channelId: ChannelId, b: (NotificationCompat.Builder) -> Unit) {
        // Channels exist only from Android O. Creating one that already exists updates its name
        // and description but keeps its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val data = NotificationChannels.channels[channelId]
            // An id missing from NotificationChannels registers nothing, but the builder still
            // uses that id.
            if (data != null) {
                val name = context.getString(data.nameResId)
                val description = context.getString(data.descriptionResId)
                val channel = NotificationChannel(data.id.toString(), name, data.importance)
                channel.description = description
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
            }
        }
        val builder = NotificationCompat.Builder(
            context,
            channelId.toString(),
        )
        builder.setSmallIcon(R.drawable.ic_notification_icon)
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        // Runs after the defaults, so the callback can override the icon or badge.
        b(builder)
        val n = builder.build()
        // Posting with the same kind id replaces that kind's earlier notification.
        NotificationManagerCompat.from(context).notify(kind.id, n)
    }
}
