package messaging.notification

import com.belnolia.beanstalkhps.domain.repository.NotificationData

/**
 * Pairs notification data with a display flag, and toString labels both as Notification rather
 * than by the class name.
 */
data class NotificationDisplay(
    val notificationData: NotificationData,
    val shouldDisplay: Boolean
) {
    override fun toString(): String =
        "Notification(notificationData=$notificationData, shouldDisplay=$shouldDisplay)"
}
