package app.action

import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger

/** Request and reply over [MessageBus]: sends an [AppAction] and waits for the service's answer. */
object MessageExchange {
    /**
     * Returns the reply's payload, or null when none arrives within [timeoutMillis] (logged only
     * when [logTimeouts] is set).
     */
    suspend fun request(context: Context, message: AppAction, timeoutMillis: Long, logTimeouts: Boolean): Any? {
        val messageCode = Random.nextLong()
        val intent = Intent(MessageBus.MESSAGE_ACTION)
            .putExtra(MessageBus.EXTRA_DATA, message)
            .putExtra(MessageBus.EXTRA_MESSAGE_CODE, messageCode)
        val ref = Ref.ObjectRef<BroadcastResponseReceiver>()
        val reply = withTimeoutOrNull(timeoutMillis) {
            sendAndAwaitResponse(ref, context, intent, messageCode)
        }
        if (reply == null && ref.element != null) {
            // A receiver whose reply never came is still registered.
            try {
                context.unregisterReceiver(ref.element)
            } catch (_: IllegalArgumentException) {
            }
            if (logTimeouts) {
                Logger.warn("No response to $message within $timeoutMillis ms")
            }
        }
        return reply
    }
}
