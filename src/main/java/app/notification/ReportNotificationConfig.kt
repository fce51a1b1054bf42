/*
 * Shows the report notification, which the user cannot swipe away. Tapping it broadcasts
 * MigrateFromLegacy through MessageBus instead of opening an activity.
 */
package app.notification

import app.action.MigrateFromLegacy
import androidx.core.app.NotificationCompat
import com.belnolia.beanstalkhps.gambanapp.R

class ReportNotificationConfig(private val helper: NotificationHelper) : Function1<NotificationCompat.Builder, Unit> {
    override fun invoke(b: NotificationCompat.Builder) {
        // A non-null action takes the broadcast path, so needNewTask has no effect here.
        b.setContentIntent(helper.createPendingIntent(MigrateFromLegacy, needNewTask = true))
        b.setContentTitle(helper.context.getString(R.string.report_notification_title))
        b.setContentText(helper.context.getString(R.string.report_notification_text))
        b.setOngoing(true)
        b.setAutoCancel(true)
    }
}
