/*
 * While enabled is true, report adds the object to the shielded set and, when SDK reporting is
 * also on, passes the throwable to ErrorReporter and a report tagged FensaTix. isShielded reads
 * that set, so it answers true only for objects reported while enabled.
 */
package app.fensatix

import java.util.Collections
import java.util.WeakHashMap
import reporting.ErrorReporter
import reporting.ReportType
import sdk.SdkFlags
import sdk.SdkSettings

/**
 * Remembers objects whose code has thrown and reports the throwable while enabled.
 */
object FensaTix {
    /**
     * Weak keys let a shielded object be garbage collected, and membership follows its equals and
     * hashCode.
     */
    @JvmField
    val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun report(obj: Any, throwable: Throwable?) {
        if (enabled) {
            shieldedObjects.add(obj)

            val settings = SdkSettings.INSTANCE
            if (SdkFlags.isReportingEnabled()) {
                ErrorReporter.analyze(throwable)
                io.sentry.config.a_2.d(throwable, ReportType.FensaTix).b()
            }
        }
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean =
        shieldedObjects.contains(obj)
}
