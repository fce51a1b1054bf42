package app.feature

import app.backend.repository.BackendApiRepository
import app.protection.NetworkStateMonitor
import io.sentry.h1_2
import kotlinx.coroutines.flow.collectLatest

/**
 * A newer network event cancels any perks fetch still in progress.
 */
suspend fun h1_2.suspendRunFlush() {
    (f as NetworkStateMonitor).networkEvents.collectLatest {
        (e as BackendApiRepository).getPerks()
    }
}
