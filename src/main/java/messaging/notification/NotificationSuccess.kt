package messaging.notification

/**
 * A result that carries a notification id, and toString labels it Success rather than by the class
 * name.
 */
data class NotificationSuccess(val notificationId: String) : NotificationResult {
    override fun toString(): String = "Success(notificationId=$notificationId)"
}
