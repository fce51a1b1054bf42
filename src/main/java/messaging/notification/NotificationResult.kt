package messaging.notification

/**
 * Outcome of adding a notification to the app's queue (app.protection.NotificationQueue).
 */
sealed interface NotificationResult

/** The notification has no notificationId, so it cannot be tracked or marked read. */
object MissingNotificationId : NotificationResult {
    override fun toString(): String = "MissingId"
}

/** A notification with the same id was queued before; it is ignored. */
object DuplicateNotification : NotificationResult {
    override fun toString(): String = "Duplicate"
}

/** The notification could not be queued. */
data class NotificationFailure(val error: String?) : NotificationResult
