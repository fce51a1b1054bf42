/*
 * Reads notification fields from the activity intent's string extras into NotificationData and
 * passes it to AddNotificationAction for the main view model.
 */
package app.main

import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

internal fun MainActivity.handleNotificationIntent() {
    val model = mainViewModel
    val extras = intent.extras
    val onNotification = AddNotificationAction(model)
    // Each absent extra, or a missing extras bundle, leaves its field null.
    var data = NotificationData(null, null, null, null, null, null)
    extras?.getString("title")?.let { data = data.copy(title = it) }
    extras?.getString("body")?.let { data = data.copy(body = it) }
    extras?.getString("link")?.let { data = data.copy(link = it) }
    extras?.getString("type")?.let { data = data.copy(type = it) }
    extras?.getString("ctaText")?.let { data = data.copy(ctaText = it) }
    extras?.getString("notificationId")?.let { data = data.copy(notificationId = it) }
    // Only intents that carry a notification id are treated as notifications
    if (!data.notificationId.isNullOrBlank()) {
        // Example: extras with a title and a notificationId of only spaces are dropped without any
        // action.
        onNotification(data)
    }
}
