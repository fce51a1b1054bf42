/*
 * Refetches links and support data from the primary repository each time the secondary repository
 * emits a network event.
 */
package app.feature

import app.data.db.DeviceLicenseCoordinator
import kotlinx.coroutines.flow.collectLatest
import messaging.notification.FeatureRepository
import messaging.notification.NetworkRepository

class ObserveFeatureStateLambda(
    private val holder: DeviceLicenseCoordinator,
) {
    /**
     * collectLatest cancels an unfinished fetch when a newer event arrives, so a burst of events
     * leaves just the last fetch running.
     */
    suspend fun run() {
        (holder.secondary as NetworkRepository).networkEvents.collectLatest {
            (holder.primary as FeatureRepository).getLinksAndSupport()
        }
    }
}
