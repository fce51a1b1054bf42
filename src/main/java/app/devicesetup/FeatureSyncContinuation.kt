/*
 * Calls updateForegroundSubscription through a BackendApiRepository cast and returns nothing to
 * the caller.
 */
package app.devicesetup

import app.backend.repository.BackendApiRepository
import io.sentry.internal.debugmeta.c

class FeatureSyncContinuation(
    private val owner: c,
) {
    suspend fun run() {
        (owner.f as BackendApiRepository).updateForegroundSubscription()
    }
}
