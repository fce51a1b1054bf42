package app.protection2

import app.backend.repository.BackendApiRepository
import logging.Logger2
import kotlinx.coroutines.flow.first

class LicenseCheckLambda(
    private val service: ProtectionService,
) {
    /**
     * Fetches the device config and the user details; stops if either the
     * config is missing or the license has expired, otherwise initializes
     * the service and checks for a legacy upgrade.
     */
    suspend fun run() {
        val fetchedDeviceConfig = service.fetchDeviceConfig()
        // Both values are fetched before either is checked, so the profile is read even when the
        // config is missing.
        val profileState = (service.featureRepository as BackendApiRepository).profileState.first()

        if (fetchedDeviceConfig == null) {
            Logger2.log(6, "Accessibility service started without device config present.", null)
            return
        }

        // A null profile state counts as not expired.
        if (profileState?.hasExpired == true) {
            Logger2.log(6, "Accessibility service started but license expired.", null)
            return
        }

        // Initialization comes before the legacy upgrade check.
        service.initialize()
        service.checkLegacyUpgrade()
    }
}
