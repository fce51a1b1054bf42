package app.result

import com.google.firebase.messaging.RemoteMessage

/** The kind of a push message, read from its "type" data key. */
sealed interface NotificationKind

/** A message to show to the user and keep in the notification list; [type] is the raw type. */
data class TypedNotification(val type: String) : NotificationKind

/** A request from support to upload a troubleshooting report. */
object DiagnosticsNotification : NotificationKind {
    override fun toString(): String = "DiagnosticsNotification"
}

/** A push message together with its parsed kind. */
data class NotificationWithRemoteMessage(val type: NotificationKind, val message: RemoteMessage)

/** Why a push message could not be read. */
sealed interface Result2

data class ErrorResult(val error: String) : Result2

data class ExceptionResult(val throwable: Throwable) : Result2
