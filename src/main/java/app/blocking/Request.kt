package app.blocking

import app.accessibility.AccessibilityRule
import app.accessibility.AccessibilitySettingsGuard
import app.accessibility.BlockedAppHandler
import app.accessibility.BrowserBlocker
import app.accessibility.PermissionCardDismisser
import app.accessibility.SettingsGuard
import app.protection2.ProtectionService
import java.util.concurrent.CopyOnWriteArrayList
import messaging.notification.ProtectionRepository

/**
 * The protection service's blockers. The service adds them to [blockers] in priority order; each
 * accessibility event goes to them in that order until one handles it.
 */
class Request(service: ProtectionService, protectionRepository: ProtectionRepository) {
    val blockers: MutableList<AccessibilityRule> = CopyOnWriteArrayList()

    val blockedAppHandler = BlockedAppHandler(service, protectionRepository)
    val browserBlocker = BrowserBlocker(service, protectionRepository)
    val settingsGuard = SettingsGuard(service)
    val accessibilityHandler = AccessibilitySettingsGuard(service)
    val permissionCardDismisser = PermissionCardDismisser(service)
}
