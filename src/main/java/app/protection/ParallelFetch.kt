/*
 * Refreshes DeviceProtectionRepository's app and browser data in two parallel batches.
 */
package app.protection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads the cached data first, then runs the three sync jobs in parallel.
internal suspend fun fetchParallel(
    owner: DeviceProtectionRepository,
    scope: CoroutineScope
): List<Unit> {
    // awaitAll waits for every load and rethrows the first failure, so the sync batch never starts
    // on partly loaded caches.
    listOf(
        scope.async { owner.cachedPackageNames = owner.databaseHolder.getBlockedApps() },
        scope.async { owner.cachedSupportedBrowsers = owner.loadSupportedBrowsers() },
        scope.async { owner.getVpnDisallowedApps() },
    ).awaitAll()

    // Returns the three Unit results of the sync jobs.
    return listOf(
        scope.async { owner.syncBlockedApps() },
        scope.async { owner.syncSupportedBrowsers() },
        scope.async { owner.syncVpnDisallowedApps() },
    ).awaitAll()
}
