/*
 * Shows the update-ready prompt with a title and text. A tap opens the main activity without
 * clearing the task, since flags 3 have bit 2 set.
 */
package app.notification

import androidx.core.app.NotificationCompat
import com.belnolia.beanstalkhps.gambanapp.R

class PromptNotificationConfig(private val helper: NotificationHelper) : Function1<NotificationCompat.Builder, Unit> {
    override fun invoke(b: NotificationCompat.Builder) {
        b.setContentIntent(NotificationHelper.createContentIntent(3, helper))
        b.setContentTitle(helper.context.getString(R.string.update_prompt_ready))
        b.setContentText(helper.context.getString(R.string.update_prompt_text))
        b.setOngoing(true)
        b.setAutoCancel(true)
    }
}
