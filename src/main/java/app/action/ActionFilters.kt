package app.action

import android.content.IntentFilter

/** Intent filters of the protection service's side of the [MessageBus] channel. */
object ActionFilters {
    /** Requests that the app sends to the service. */
    val messageFilter: IntentFilter get() = IntentFilter(MessageBus.MESSAGE_ACTION)
}
