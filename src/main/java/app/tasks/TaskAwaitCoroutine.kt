/*
 * Casts holder.secondary to BackendApiRepository and suspends on its getDeviceConfig call.
 */
package app.tasks

import app.backend.repository.BackendApiRepository
import app.data.db.DeviceLicenseCoordinator

suspend fun TaskAwaitCoroutine(holder: DeviceLicenseCoordinator) =
    (holder.secondary as BackendApiRepository).getDeviceConfig()
