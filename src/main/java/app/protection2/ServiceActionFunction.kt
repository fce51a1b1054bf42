/*
 * A no-argument callback whose action is chosen by caseIndex. 0 stops the action prevention, and
 * any other value sends global actions through the receiver.
 */
package app.protection2

import android.accessibilityservice.AccessibilityService

class ServiceActionFunction(
    private val caseIndex: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        // The receiver must match the cast of the chosen branch, or invoke throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                (receiver as ProtectionService).stopActionPrevention()
            }

            // Leaves the current screen: back twice, then home.
            else -> {
                val service = receiver as AccessibilityService
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
            }
        }
    }
}
