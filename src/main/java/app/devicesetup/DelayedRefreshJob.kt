package app.devicesetup

import app.backend.repository.BackendApiRepository
import io.sentry.h1_2
import kotlinx.coroutines.withTimeout

class DelayedRefreshJob(
    private val owner: h1_2,
) {
    suspend fun run() {
        // withTimeout throws TimeoutCancellationException if the upgrade exceeds two seconds.
        withTimeout(2000L) {
            (owner.f as BackendApiRepository).upgradeFromLegacy(true)
        }
    }
}
