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
        // True when this event's package is the one this rule handled last.
        val changingToNewPackage = lastPackageName == event.eventPackageName

        // The name is lowercased before lookup, so entries in cachedPackageNames must be lowercase to
        // match.
        val isBlockedApp = (protectionRepository as DeviceProtectionRepository)
            .cachedPackageNames.contains(event.eventPackageName.lowercase())

        if (event.isLauncherPackage || !changingToNewPackage && !isBlockedApp)
        {
            // Pass on the launcher, or when the package is neither the last handled one nor blocked
            return RuleResult.Pass
        }

        // Set before prevention starts, so later events from this package are handled again even
        // if it leaves the blocked set.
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
