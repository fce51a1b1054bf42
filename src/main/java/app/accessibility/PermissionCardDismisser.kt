package app.accessibility

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityNodeInfo
import app.protection2.ProtectionService

/**
 * Dismisses the system's permission review cards about this app (the permission controller's
 * prompts to turn off its access, such as accessibility or device admin), so the protection is not
 * switched off from there.
 */
class PermissionCardDismisser(service: ProtectionService) : AccessibilityRule(service) {

    override fun onNodesChanged(previousNodes: List<AccessibilityNodeInfo>, nodes: List<AccessibilityNodeInfo>) {
        // The dismisser reads each event's window afresh.
    }

    override fun handleEvent(event: EventData): RuleResult {
        if (event.eventPackageName !in PERMISSION_CONTROLLERS) return RuleResult.Pass
        if (windowTexts(event).none { it.contains(appLabel) }) return RuleResult.Pass
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
        return RuleResult.Handled
    }

    private companion object {
        val PERMISSION_CONTROLLERS = setOf(
            "com.google.android.permissioncontroller",
            "com.android.permissioncontroller",
        )
    }
}
