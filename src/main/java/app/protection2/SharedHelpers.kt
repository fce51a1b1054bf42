package app.protection2

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/** Small helpers the protection service shares between its event handlers. */
object SharedHelpers {
    /**
     * The node the event came from, or null when it has none or the system can no longer give it
     * (getSource throws for an event that was already recycled).
     */
    @JvmStatic
    fun getEventSourceSafely(event: AccessibilityEvent): AccessibilityNodeInfo? =
        try {
            event.source
        } catch (_: Exception) {
            null
        }
}
