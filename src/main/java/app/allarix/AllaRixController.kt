package app.allarix

import android.content.Intent
import android.view.accessibility.AccessibilityNodeInfo
import app.accessibility2.Selector
import app.logging.Logger
import app.protection2.ProtectionService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One step of a guided setup: the screen [intent] opens, the nodes it waits for ([retryStrategy])
 * and what it does with them. While [active], every accessibility event refreshes
 * [startTimeMillis]; the step gives up once no event came for the controller's timeout.
 */
class SetupStep(
    val allaRixProvider: Any,
    val intent: Intent,
    var retryStrategy: Selector?,
    private val onNodes: suspend (List<AccessibilityNodeInfo>) -> Unit,
) {
    var job: Job? = null
    val active = AtomicBoolean(true)
    val startTimeMillis = AtomicLong(System.currentTimeMillis())
    private val finished = CompletableDeferred<Unit>()

    suspend fun handleNodes(nodes: List<AccessibilityNodeInfo>) {
        try {
            onNodes(nodes)
        } finally {
            active.set(false)
            finished.complete(Unit)
        }
    }

    suspend fun awaitFinished(timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) { finished.await() } != null
}

/**
 * Runs the guided device setups (vendor settings the protection needs, such as autostart) through
 * the protection service: each step opens a settings screen, and the service hands the step the
 * nodes it waits for. While [running], the service does nothing else with its events.
 */
class AllaRixController(val service: ProtectionService) {
    val running = AtomicBoolean(false)

    @Volatile
    var setupStep: SetupStep? = null

    suspend fun runAllaRix(runner: AllaRixRunner) {
        if (!running.compareAndSet(false, true)) {
            return
        }
        try {
            for (step in runner.steps()) {
                runStep(step)
            }
        } finally {
            setupStep = null
            running.set(false)
        }
    }

    private suspend fun runStep(step: SetupStep) {
        setupStep = step
        try {
            service.startActivity(step.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Logger.error("Guided setup screen did not open: ${step.intent}", e)
            return
        }
        step.startTimeMillis.set(System.currentTimeMillis())
        // The step ends when its nodes were handled, or when no event refreshed it for 10 s.
        while (step.active.get()) {
            val idle = System.currentTimeMillis() - step.startTimeMillis.get()
            if (idle >= STEP_TIMEOUT_MILLIS) {
                Logger.info("Guided setup step timed out: ${step.intent}")
                step.active.set(false)
                break
            }
            step.awaitFinished(STEP_TIMEOUT_MILLIS - idle)
        }
        step.job?.join()
    }

    private companion object {
        const val STEP_TIMEOUT_MILLIS = 10000L
    }
}
