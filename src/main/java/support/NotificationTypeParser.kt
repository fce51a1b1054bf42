package support

import app.result.DiagnosticsNotification
import app.result.NotificationKind
import app.result.TypedNotification

/**
 * Reads the "type" data key of a push message.
 */
object NotificationTypeParser {
    private const val DIAGNOSTICS = "diagnostics"

    /** "diagnostics" (any case) asks for a report; any other non-blank type is a user notification; blank gives null. */
    fun parse(type: String): NotificationKind? = when {
        type.isBlank() -> null
        type.trim().equals(DIAGNOSTICS, ignoreCase = true) -> DiagnosticsNotification
        else -> TypedNotification(type.trim())
    }
}
