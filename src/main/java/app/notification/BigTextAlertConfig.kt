/*
 * Fills a builder with the alert's title and expanded big-text body from string resources. Tapping
 * opens the main activity in a fresh task and dismisses the notification.
 */
package app.notification

import androidx.core.app.NotificationCompat
import com.belnolia.beanstalkhps.gambanapp.R

class BigTextAlertConfig(private val helper: NotificationHelper) : Function1<NotificationCompat.Builder, Unit> {
    override fun invoke(b: NotificationCompat.Builder) {
        // 1 and 2 is 0, so needNewTask is true.
        b.setContentIntent(NotificationHelper.createContentIntent(1, helper))
        b.setContentTitle(helper.context.getString(R.string.fulltext_showed_alert_title))
        b.setStyle(NotificationCompat.BigTextStyle().bigText(helper.context.getString(R.string.fulltext_showed_alert_text)))
        b.setAutoCancel(true)
    }
}
