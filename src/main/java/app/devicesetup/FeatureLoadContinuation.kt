/*
 * Returns whatever retryTime yields, typed as Any?, through a BackendApiRepository cast.
 */
package app.devicesetup

import app.backend.repository.BackendApiRepository
import io.sentry.internal.debugmeta.c

class FeatureLoadContinuation(
    private val owner: c,
) {
    suspend fun run(): Any? {
        return (owner.f as BackendApiRepository).retryTime()
    }
}
