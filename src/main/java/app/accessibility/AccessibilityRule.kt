package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import app.protection2.ProtectionService

/**
 * One blocker of the protection service. The service asks its blockers in order; the first one
 * whose [handleEvent] returns [RuleResult.Handled] ends the chain for that event.
 */
abstract class AccessibilityRule(val service: ProtectionService) {
    /** Called when the nodes a rule looks at have changed. */
    abstract fun onNodesChanged(
        previousNodes: List<AccessibilityNodeInfo>,
        nodes: List<AccessibilityNodeInfo>,
    )

    abstract fun handleEvent(event: EventData): RuleResult

    /** The texts and content descriptions of the event's window, lower-cased. */
    protected fun windowTexts(event: EventData): List<String> = event.lazyDetails.value.texts

    /** The app's label as the system shows it, lower-cased. */
    protected val appLabel: String by lazy {
        service.applicationInfo.loadLabel(service.packageManager).toString().lowercase()
    }
}
