/*
 * Watches for this app being reported as not responding and hands each new main-thread stack to
 * a_2. A scan goes through the ActivityManager's error-state list and keeps only not-responding
 * entries for this uid. For each match, the main thread's stack is turned into JSON text. It is
 * passed on only when it differs from lastStackTrace and ReportFiles tracks that thread. Calls
 * share lastStackTrace.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.fensatix.FensaTix
import app.reporting.ReportFiles
import app.tasks.IndexedTask
import io.sentry.config.a_2
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    /**
     * Read once when the object loads; compared with each error entry so that entries for other
     * apps are skipped.
     */
    @JvmField
    val uid: Int = Process.myUid()

    @JvmStatic
    fun checkForAnr(m: ActivityManager) {
        // Skipped while FensaTix marks this object as crashing; any throwable below is handed
        // to FensaTix instead of propagating.
        if (!FensaTix.isObjectCrashing(AnrReporter::class.java)) {
            try {
                // A null list means no process is in an error state, so nothing is reported.
                val e = m.processesInErrorState ?: return
                for (info in e) {
                    // 2 is ProcessErrorStateInfo.NOT_RESPONDING
                    if (info.condition != 2 || info.uid != uid) {
                        continue
                    }
                    // The stack always comes from the main thread, because a hang there is what
                    // makes the app stop responding.
                    val thread = Looper.getMainLooper().thread
                    val stackTrace = thread.stackTrace
                    val s = JSONArray()
                    for (str in stackTrace) {
                        s.put(str.toString())
                    }
                    val st = s.toString()
                    // A stack equal to the one last reported is skipped, so checks made during one
                    // hang report it once.
                    if (st == lastStackTrace) {
                        continue
                    }
                    if (!ReportFiles.isTrackedThread(thread)) {
                        continue
                    }
                    // Set only after the tracked-thread check passes, so a skipped stack can still
                    // be reported later.
                    lastStackTrace = st
                    a_2.c(
                            info.shortMsg,
                            st
                    ).b()
                }
            } catch (e: Throwable) {
                FensaTix.handleThrowable(AnrReporter::class.java, e)
            }
        }
    }

    @JvmField
    var lastStackTrace = ""

    /**
     * A single thread runs scheduled jobs one after another.
     */
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val task = IndexedTask(16)
}
