/*
 * A MainAction that carries one NotificationDisplay value.
 */
package app.main

import messaging.notification.NotificationDisplay

data class NotificationReceived(val notification: NotificationDisplay) : MainAction
