/*
 * Runs the config and status lookups concurrently in the scope and returns both results as a Pair.
 */
package app.tasks

import app.data.db.DeviceLicenseCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.TaskSupervisorCoroutine(holder: DeviceLicenseCoordinator) = run {
    val deviceConfig = async { TaskAwaitCoroutine(holder) }
    val status = async { TaskFlowCoroutine(holder) }

    deviceConfig.await() to status.await()
}
