package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import app.protection2.LauncherFilter
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent

/**
 * Keeps the user out of the system pages that would remove the protection: the app's own info
 * page (force stop, uninstall) and the device-admin page that deactivates it.
 */
class SettingsGuard(service: ProtectionService) : AccessibilityRule(service) {

    override fun onNodesChanged(previousNodes: List<AccessibilityNodeInfo>, nodes: List<AccessibilityNodeInfo>) {
        // The guard reads each event's window afresh.
    }

    override fun handleEvent(event: EventData): RuleResult {
        if (event.eventPackageName !in LauncherFilter.SYSTEM_SETTINGS_PACKAGE) return RuleResult.Pass
        val className = event.event.className?.toString() ?: return RuleResult.Pass
        if (GUARDED_PAGES.none { className.contains(it) }) return RuleResult.Pass
        // Only the pages about this app are guarded.
        if (windowTexts(event).none { it.contains(appLabel) }) return RuleResult.Pass
        service.startActionPrevention(
            TrackedEvent.ProtectionTriggered(this::class.java.simpleName, "Protected settings opened: $className")
        )
        return RuleResult.Handled
    }

    private companion object {
        val GUARDED_PAGES = listOf("InstalledAppDetails", "AppInfoDashboard", "DeviceAdminAdd", "DeviceAdminSettings")
    }
}
