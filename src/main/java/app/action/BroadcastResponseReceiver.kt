/*
 * Listens for reply broadcasts to one pending request. When a reply's message code matches, it
 * resumes the waiting coroutine with the reply data.
 */
package app.action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CancellableContinuation
import logging.Logger
import kotlin.coroutines.resume

class BroadcastResponseReceiver(
    private val requestId: Long,
    private val continuation: CancellableContinuation<Any?>
): BroadcastReceiver() {
    override fun onReceive(context: Context, recvIntent: Intent) {
        try {
            val reply = MessageBus.listener.parseReply(recvIntent)

            // Replies meant for other requests are ignored and the receiver stays registered, so
            // only the matching code ends the wait.
            if (reply.messageCode == requestId) {
                // Success - unregister and return the response
                context.unregisterReceiver(this)
                continuation.resume(reply.data)
            }
        } catch (e: Exception) {
            Logger.error("Failed to parse response message", e)
            continuation.resume(null)
        }
    }
}
