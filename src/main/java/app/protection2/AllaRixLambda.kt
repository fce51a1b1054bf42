package app.protection2

import app.allarix.AllaRixRunner

class AllaRixLambda(
    private val service: ProtectionService,
) {
    /**
     * Runs the guided setup, then returns to the app.
     */
    suspend fun run() {
        service.allaRixCoordinator.runAllaRix(
            AllaRixRunner(service.allaRixCoordinator, service, localisationFactory = service.localisationFactory),
        )

        // Runs only after runAllaRix returns, since that call suspends until the setup ends.
        service.returnToApp(retries = 2)
    }
}
