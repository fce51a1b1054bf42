package app.prevention

import android.accessibilityservice.AccessibilityService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Action prevention of the protection service: while [active], the user is taken away from the
 * blocked screen (back, back, home). [pendingWork] does this at once when a prevention starts; the
 * block the service launches into [job] repeats it while prevention stays active.
 */
class ActionPreventionState(private val service: AccessibilityService) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var job: Job? = null

    val active = AtomicBoolean(false)

    /** Started by the service for each trigger; a job already started ignores start(). */
    var pendingWork: Job = leaveScreenJob()
        private set

    private fun leaveScreenJob(): Job = scope.launch(start = CoroutineStart.LAZY) {
        leaveScreen()
    }

    private fun leaveScreen() {
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
    }

    suspend fun actionPreventionBlock() {
        while (true) {
            delay(REPEAT_MILLIS)
            if (!pendingWork.isCompleted) {
                continue
            }
            if (active.get()) {
                leaveScreen()
            } else {
                // Re-arm for the next prevention once this one has ended.
                pendingWork = leaveScreenJob()
            }
        }
    }

    private companion object {
        const val REPEAT_MILLIS = 1000L
    }
}
