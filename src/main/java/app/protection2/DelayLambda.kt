package app.protection2

import kotlinx.coroutines.delay

class DelayLambda(
    private val service: ProtectionService,
) {
    /**
     * Waits for the prevention timeout, then stops the action prevention.
     */
    suspend fun run() {
        // If the coroutine is cancelled during the delay, stopActionPrevention is skipped.
        delay(service.preventionTimeoutMillis)
        service.stopActionPrevention()
    }
}
