/*
 * Suspends until the repository's statusState flow emits, then returns that first value.
 */
package app.tasks

import app.backend.repository.BackendApiRepository
import app.data.db.DeviceLicenseCoordinator
import kotlinx.coroutines.flow.first

suspend fun TaskFlowCoroutine(holder: DeviceLicenseCoordinator) =
    (holder.secondary as BackendApiRepository).statusState.first()
