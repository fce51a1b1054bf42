package app.protection2

import android.view.accessibility.AccessibilityEvent

/** Receives the accessibility events the system delivers to the protection service. */
interface AccessibilityEventHandler {
    fun onAccessibilityEvent(event: AccessibilityEvent)
}
