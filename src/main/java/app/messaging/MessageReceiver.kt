package app.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.action.ActivityEventWrapper
import app.action.AppAction
import app.action.MessageBus
import logging.Logger

/**
 * Receives the app's requests (A2S_MESSAGE broadcasts) in the protection service and hands each
 * one to [onMessage] with its message code.
 */
class MessageReceiver(private val onMessage: (ActivityEventWrapper) -> Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = try {
            MessageBus.listener.parseRequest(intent)
        } catch (e: Exception) {
            Logger.error("Failed to parse request message", e)
            return
        }
        val action = message.data as? AppAction ?: return
        onMessage(ActivityEventWrapper(message.messageCode, action))
    }
}
