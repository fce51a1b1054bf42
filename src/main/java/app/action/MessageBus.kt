package app.action

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable

/**
 * The broadcast channel between the app and the protection service: requests go out as
 * [MESSAGE_ACTION], replies come back as [REPLY_ACTION]; both are guarded by [PERMISSION].
 */
object MessageBus {
    const val MESSAGE_ACTION = "com.belnolia.beanstalkhps.accessibility.messenger.A2S_MESSAGE"
    const val REPLY_ACTION = "com.belnolia.beanstalkhps.accessibility.messenger.S2A_MESSAGE"
    const val PERMISSION = "com.belnolia.beanstalkhps.gambanapp.permission.COMMS"
    const val EXTRA_DATA = "data"
    const val EXTRA_MESSAGE_CODE = "messageCode"

    val replyFilter: IntentFilter get() = IntentFilter(REPLY_ACTION)

    val listener = Listener

    /** A message read from a broadcast: the code that pairs request and reply, and its payload. */
    data class Message(val messageCode: Long, val data: Parcelable?)

    object Listener {
        /** Reads a reply broadcast; throws if it carries no message code. */
        fun parseReply(intent: Intent): Message = parse(intent, ServiceReply::class.java)

        /** Reads a request broadcast; throws if it carries no message code. */
        fun parseRequest(intent: Intent): Message = parse(intent, AppAction::class.java)

        private fun parse(intent: Intent, type: Class<out Parcelable>): Message {
            require(intent.hasExtra(EXTRA_MESSAGE_CODE)) { "No message code in ${intent.action}" }
            val code = intent.getLongExtra(EXTRA_MESSAGE_CODE, 0L)
            intent.setExtrasClassLoader(type.classLoader)
            val data: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_DATA, type)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_DATA)
            }
            return Message(code, data)
        }
    }
}
