package app.protection2

import app.backend.repository.BackendApiRepository
import app.notification.NotificationKind

class UpgradeCheckLambda(
    private val service: ProtectionService,
) {
    /**
     * If the user has upgraded from the legacy app, clears the related
     * notification and continues with the service's work.
     */
    suspend fun run() {
        // The cast throws ClassCastException if featureRepository is not a BackendApiRepository.
        val upgraded = (service.featureRepository as BackendApiRepository).userStore.hasUpgradedFromLegacy()
        if (upgraded) {
            service.serviceNotifier.cancelNotification(NotificationKind.UpgradeFromLegacy)
            // The protection starts only after an upgrade is confirmed.
            service.initialize()
        }
    }
}
