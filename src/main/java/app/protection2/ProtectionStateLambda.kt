package app.protection2

import app.protection.DeviceProtectionRepository
import app.state.ProtectionState

class ProtectionStateLambda(
    private val service: ProtectionService,
) {
    /**
     * When protection is enabled but the additional setup has not been done yet,
     * runs the additional setup.
     */
    suspend fun run() {
        val protectionState = service.getProtectionState.runSuspend()

        // Any state other than ENABLED skips the setup.
        if (protectionState != ProtectionState.ENABLED) {
            return
        }

        // The cast throws if protectionRepository is not a DeviceProtectionRepository.
        val setupDone = (service.protectionRepository as DeviceProtectionRepository).settingsStore.isAdditionalSetupDone()
        if (!setupDone) {
            service.additionalSetupCoordinator.runSetupLocked()
        }
    }
}
