/*
 * Queues notifications for display, rejecting any without an id and any whose id was seen
 * recently. Ids are kept in a list of at most NOTIFICATION_LIMIT entries, guarded by a lock. The
 * notification is sent to an unlimited channel after the lock is released.
 */
package app.protection

import app.logging.Logger
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import messaging.notification.DuplicateNotification
import messaging.notification.MissingNotificationId
import messaging.notification.NotificationDisplay
import messaging.notification.NotificationFailure
import messaging.notification.NotificationResult
import messaging.notification.NotificationSuccess

class NotificationQueue {
	private val notificationChannel = Channel<NotificationDisplay>(Channel.UNLIMITED)

	/** The reading side: the main screen takes the queued notifications from here, in order. */
	val notifications: ReceiveChannel<NotificationDisplay> get() = notificationChannel
	private val notificationIds = arrayListOf<String>()

	fun addNotification(notificationData: NotificationData, isUrgent: Boolean): NotificationResult {
		val notificationId = notificationData.notificationId

		if (notificationId == null) {
			Logger.log("Notification must have notificationId.", null, null, 6)
			return MissingNotificationId
		}

		synchronized(notificationIds) {
			if (notificationIds.any { it == notificationId }) {
				return DuplicateNotification
			}

			// With 256 ids stored, adding one more gives 257 > 256, so the oldest id is dropped
			// first. An id older than the last 256 can then be queued again.
			if (notificationIds.size + 1
				> NOTIFICATION_LIMIT
			) {
				notificationIds.first()
				notificationIds.removeAt(0)
			}
			// The id stays recorded even if the send below fails, so a retry with the same id
			// returns DuplicateNotification.
			notificationIds.add(notificationId)
		}

		// With unlimited capacity, trySend never fails for lack of space; it fails only on a
		// closed channel.
		val result = notificationChannel.trySend(NotificationDisplay(notificationData, isUrgent))
		return when {
			result.isFailure -> {
				val exception = result.exceptionOrNull()
				Logger.log(
					"Notification send failed",
					exception,
					null,
					4
				)
				NotificationFailure(exception?.message)
			}

			result.isClosed -> {
				val exception = result.exceptionOrNull()
				Logger.logThrowable(4, "Notification send failed", exception)
				NotificationFailure(exception?.message)
			}

			result.isSuccess -> NotificationSuccess(notificationId)
			else -> NotificationFailure("Logic error in addNotification")
		}
	}

	private companion object {
		const val NOTIFICATION_LIMIT: Int = 256
	}
}
