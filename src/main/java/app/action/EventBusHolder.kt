package app.action

import android.content.Context
import android.content.Intent

/** The service's side of [MessageBus]: answers a request with a reply broadcast. */
object EventBusHolder {
    /** Sends [reply] with the request's message code, so the waiting sender can match it. */
    fun reply(context: Context, request: ActivityEventWrapper, reply: ServiceReply) {
        val intent = Intent(MessageBus.REPLY_ACTION)
            .setPackage(context.packageName)
            .putExtra(MessageBus.EXTRA_DATA, reply)
            .putExtra(MessageBus.EXTRA_MESSAGE_CODE, request.messageCode)
        context.sendBroadcast(intent, MessageBus.PERMISSION)
    }
}
