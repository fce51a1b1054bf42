package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import app.protection.DeviceProtectionRepository
import app.protection2.ProtectionService
import messaging.notification.ProtectionRepository
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent

public class BlockedAppHandler(
    service: ProtectionService,
    private val protectionRepository: ProtectionRepository,
) : AccessibilityRule(service)
{
    public var lastPackageName: String? = null

    /**
     * This rule acts on events only.
     */
    override fun onNodesChanged(
        previousNodes: List<AccessibilityNodeInfo>,
        nodes: List<AccessibilityNodeInfo>,
    )
    {
        // do nothing
    }

    override fun handleEvent(event: EventData): RuleResult
    {
        // The name is lowercased before lookup, so entries in cachedPackageNames must be lowercase to
        // match.
        val isBlockedApp = (protectionRepository as DeviceProtectionRepository)
            .cachedPackageNames.contains(event.eventPackageName.lowercase())

        if (event.isLauncherPackage || !isBlockedApp)
        {
            // Pass on the launcher, or when the package is not blocked, even if it was handled last
            return RuleResult.Pass
        }

        // Set before prevention starts.
        lastPackageName = event.eventPackageName

        service.startActionPrevention(
            TrackedEvent.ProtectionTriggered(
                this::class.java.simpleName,
                "App is blocked: ${event.eventPackageName}"
            )
        )
        return RuleResult.Handled
    }
}
