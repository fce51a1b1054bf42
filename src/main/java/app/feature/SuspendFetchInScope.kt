package app.feature

import app.backend.repository.BackendApiRepository
import app.protection.NetworkStateMonitor
import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.flow.collectLatest

/**
 * A newer network event cancels any self-exclusion layers fetch still running.
 */
suspend fun c.suspendFetchInScope() {
    (f as NetworkStateMonitor).networkEvents.collectLatest {
        (e as BackendApiRepository).getSelfExclusionLayers()
    }
}
