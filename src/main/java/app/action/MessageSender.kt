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
        message.toString()
        val intent = Intent("com.belnolia.beanstalkhps.accessibility.messenger.A2S_MESSAGE")
        intent.putExtra("data", message)
        intent.putExtra("messageCode", messageCode)
        context.sendBroadcast(intent, "com.belnolia.beanstalkhps.gambanapp.permission.COMMS")
    }

    /**
     * Sends a broadcast message to other components and optionally waits for a response.
     * @param message The request message to send
     * @param expectedResponse The type of response expected
     * @param timeoutMs Maximum time to wait for response in milliseconds (default: 1000)
     * @param waitForReply Whether to wait for a response
     */
    suspend fun sendMessage(
        message: AppAction,
        expectedResponse: ServiceReply,
        timeoutMs: Long = 1000L,
        waitForReply: Boolean = true
    ): Any? = MessageBus.listener.sendMessage(context, message, expectedResponse, timeoutMs, waitForReply)

}
