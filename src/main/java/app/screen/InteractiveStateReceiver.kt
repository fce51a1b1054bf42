package app.screen

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by the service for screen-off broadcasts; calls onNotInteractive when the device
 * stops being interactive.
 */
class InteractiveStateReceiver(
    val service: Service,
    private val onNotInteractive: () -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            onNotInteractive()
        }
    }
}
