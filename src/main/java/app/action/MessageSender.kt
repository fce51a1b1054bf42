package app.action

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import kotlin.random.Random

class MessageSender(private val context: Context) {
    fun isUnknownSourcesAllowed(): Boolean {
        // From Android O this is a per-app grant; earlier it is one global setting, read as off
        // when unset.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.packageManager.canRequestPackageInstalls()
        } else {
            Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.INSTALL_NON_MARKET_APPS, 0
            ) == 1
        }
    }

    /**
     * Sends a fire-and-forget broadcast with no expectation of response.
     */
    fun broadcastMessage(message: AppAction) {
        // Each message gets a fresh random code, but no reply is awaited, so nothing matches on
        // it.
        val messageCode = Random.nextLong()
        val intent = Intent(MessageBus.MESSAGE_ACTION)
        intent.putExtra(MessageBus.EXTRA_DATA, message)
        intent.putExtra(MessageBus.EXTRA_MESSAGE_CODE, messageCode)
        context.sendBroadcast(intent, MessageBus.PERMISSION)
    }

    /** Same as [broadcastMessage]: tells the protection service of [message] without awaiting a reply. */
    fun dispatch(message: AppAction) = broadcastMessage(message)

    /** The context the request and reply broadcasts go through. */
    val channel: Context get() = context

    /**
     * Sends a broadcast message to the protection service and waits for its response.
     * @param message The request message to send
     * @param expectedResponse The response expected
     * @param logTimeouts Whether a missing response within 1000 ms is logged
     * @return true when the expected response arrived in time
     */
    suspend fun sendMessage(
        message: AppAction,
        expectedResponse: ServiceReply,
        logTimeouts: Boolean = true
    ): Boolean = MessageExchange.request(context, message, 1000L, logTimeouts) == expectedResponse

}
