/*
 * Configures the purchase notification with a title and a big-text body. Its tap opens the main
 * activity in a cleared new task, and the notification is removed once tapped.
 */
package app.notification

import androidx.core.app.NotificationCompat
import com.belnolia.beanstalkhps.gambanapp.R

class BigTextInfoConfig(private val helper: NotificationHelper) : Function1<NotificationCompat.Builder, Unit> {
    override fun invoke(b: NotificationCompat.Builder) {
        b.setContentIntent(NotificationHelper.createContentIntent(1, helper))
        b.setContentTitle(helper.context.getString(R.string.fulltext_purchased_title))
        b.setStyle(NotificationCompat.BigTextStyle().bigText(helper.context.getString(R.string.fulltext_purchased_text)))
        b.setAutoCancel(true)
    }
}
