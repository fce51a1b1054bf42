/*
 * Shows update progress as a percentage out of 100. The notification is ongoing and silent, so
 * repeated updates don't alert again. A tap opens the main activity in its existing task.
 */
package app.notification

import androidx.core.app.NotificationCompat
import com.belnolia.beanstalkhps.gambanapp.R

class ProgressNotification(private val progress: Int, private val helper: NotificationHelper) : Function1<NotificationCompat.Builder, Unit> {
    override fun invoke(b: NotificationCompat.Builder) {
        // Determinate bar, for example 40 shows 40 of 100.
        b.setProgress(100, progress, false)
        b.setContentIntent(NotificationHelper.createContentIntent(3, helper))
        b.setContentTitle(helper.context.getString(R.string.fulltext_updating))
        b.setOngoing(true)
        b.setAutoCancel(false)
        b.setSilent(true)
    }
}
