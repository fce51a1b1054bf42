/*
 * Describes a channel to register: id, name and description resources, importance.
 */
package app.notification

import androidx.annotation.StringRes

data class NotificationChannelData(val id: ChannelId, @StringRes val nameResId: Int, @StringRes val descriptionResId: Int, val importance: Int)
