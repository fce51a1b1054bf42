/*
 * Runs the repository's legacy upgrade, throwing TimeoutCancellationException if it takes longer
 * than 2000 ms.
 */
package app.devicesetup

import app.backend.repository.BackendApiRepository
import messaging.notification.FeatureRepository
import kotlinx.coroutines.withTimeout

class DelayedRefreshJob(
    private val owner: FeatureRepository,
) {
    suspend fun run() {
        withTimeout(2000L) {
            (owner as BackendApiRepository).upgradeFromLegacy(true)
        }
    }
}
