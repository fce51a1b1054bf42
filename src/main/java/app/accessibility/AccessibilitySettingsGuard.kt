package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import app.protection2.LauncherFilter
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent

/**
 * Keeps the user from switching the protection's accessibility service off: the service's own
 * page in the accessibility settings (its label next to an on/off switch) is left at once.
 */
class AccessibilitySettingsGuard(service: ProtectionService) : AccessibilityRule(service) {

    override fun onNodesChanged(previousNodes: List<AccessibilityNodeInfo>, nodes: List<AccessibilityNodeInfo>) {
        // The guard reads each event's window afresh.
    }

    override fun handleEvent(event: EventData): RuleResult {
        if (event.eventPackageName !in LauncherFilter.SYSTEM_SETTINGS_PACKAGE) return RuleResult.Pass
        val className = event.event.className?.toString() ?: return RuleResult.Pass
        val onServicePage = className.contains("ToggleAccessibilityService") ||
            className.contains("AccessibilityServiceWarning") ||
            (className.endsWith("Switch") && windowTexts(event).any { it.contains(appLabel) })
        if (!onServicePage || windowTexts(event).none { it.contains(appLabel) }) return RuleResult.Pass
        service.startActionPrevention(
            TrackedEvent.ProtectionTriggered(this::class.java.simpleName, "Accessibility settings of the app opened")
        )
        return RuleResult.Handled
    }
}
