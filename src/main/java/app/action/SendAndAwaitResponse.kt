/*
 * Suspends until a receiver bound to requestId resumes the coroutine. The receiver is registered
 * for replies before the request broadcast goes out, so an early reply still reaches it.
 */
package app.action

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ref hands the created receiver to the caller. Within this code, only a reply with a matching
 * code unregisters it.
 */
suspend fun sendAndAwaitResponse(
    ref: Ref.ObjectRef<BroadcastResponseReceiver>,
    context: Context,
    intent: Intent,
    requestId: Long
): Any? = suspendCancellableCoroutine { continuation ->
    // Create a specific receiver for this request
    ref.element = BroadcastResponseReceiver(requestId, continuation)

    // Register the receiver for replies
    ContextCompat.registerReceiver(
        context,
        ref.element,
        MessageBus.replyFilter,
        MessageBus.PERMISSION,
        null,
        ContextCompat.RECEIVER_EXPORTED
    )

    // Send the request
    context.sendBroadcast(intent, MessageBus.PERMISSION)
}
