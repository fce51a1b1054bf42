/*
 * Writes log messages to Logcat and to Sentry. Nearly every public entry point funnels into
 * log(level, message, throwable). That method writes the Logcat line, adds a Sentry breadcrumb
 * when there is a message, and captures a Sentry event at error priority or above. The overload
 * that takes extras sends error-level calls with extras to report instead, which captures in a
 * scoped Sentry context. LogScope writes device and user ids into Sentry's global state, so they
 * apply to events captured after it is called.
 */
package app.logging

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User

object Logger2 {
    private const val TAG = "Belnolia"

    /**
     * Writes an error line to Logcat and reports it to Sentry.
     */
    @JvmStatic
    fun logError(message: String) {
        log(Log.ERROR, message, null)
    }

    /** Ids that are attached to every later report. */
    class LogScope {
        /**
         * A null id is sent as an empty string, so the tag is always set.
         */
        fun setDeviceId(deviceId: String?) {
            Sentry.setTag("deviceId", deviceId ?: "")
        }

        fun setUserId(userId: String?) {
            // Each call installs a fresh User carrying only the id; a null userId yields a user
            // without an id.
            Sentry.setUser(User().apply { id = userId })
        }
    }

    /** The scope for later reports; the application may hand in its own. */
    @JvmStatic
    var logger: LogScope = LogScope()

    /**
     * Reads the current logger on each access, so assigning logger changes what instance returns.
     */
    @JvmStatic
    val instance: LogScope
        get() = logger

    /**
     * The one place that writes: a Logcat line at [level] (android.util.Log priority), a Sentry
     * breadcrumb, and a Sentry event for errors.
     */
    @JvmStatic
    @JvmOverloads
    fun log(level: Int, message: String?, throwable: Throwable? = null) {
        // The stack trace follows the message after a newline; with a null message the line starts
        // with that newline.
        if (throwable != null) {
            Log.println(level, TAG, (message ?: "") + '\n' + Log.getStackTraceString(throwable))
        } else {
            Log.println(level, TAG, message ?: "")
        }
        // A throwable logged without a message leaves no breadcrumb.
        if (message != null) {
            Sentry.addBreadcrumb(Breadcrumb(message).apply { this.level = sentryLevel(level) })
        }
        // Android priorities are ordered integers, so ASSERT also reaches here. A throwable takes
        // precedence over the message, and if both are null no event is sent.
        if (level >= Log.ERROR) {
            if (throwable != null) {
                Sentry.captureException(throwable)
            } else if (message != null) {
                Sentry.captureMessage(message, SentryLevel.ERROR)
            }
        }
    }

    /** Logs at [level] (error by default), with optional [extras] sent along to Sentry. */
    @JvmStatic
    @JvmOverloads
    fun log(message: String?, error: Throwable? = null, extras: Map<String, String>? = null, level: Int = Log.ERROR) {
        // Extras are used only at error priority or above. For example, level WARN with extras
        // goes to log(WARN, ...) and the extras are dropped.
        if (extras != null && level >= Log.ERROR) {
            report(message ?: "", error, extras)
        } else {
            log(level, message, error)
        }
    }

    @JvmStatic
    fun log(message: String?, error: Throwable?, level: Int) = log(level, message, error)

    @JvmStatic
    fun logError(message: String?, throwable: Throwable?, extras: Map<String, String>? = null) =
        log(message, throwable, extras, Log.ERROR)

    @JvmStatic
    fun logWarn(message: String?) = log(Log.WARN, message, null)

    @JvmStatic
    fun logThrowable(level: Int, message: String?, throwable: Throwable?) = log(level, message, throwable)

    @JvmStatic
    fun logFailure(message: String?, throwable: Throwable?, level: Int) = log(level, message, throwable)

    @JvmStatic
    fun logWithPriority(level: Int, message: String?, throwable: Throwable?) = log(level, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(message: String?, throwable: Throwable? = null) = log(Log.ERROR, message, throwable)

    /**
     * throwable.message may be null; then no breadcrumb is added, but the exception is still
     * captured.
     */
    @JvmStatic
    fun e(throwable: Throwable) = log(Log.ERROR, throwable.message, throwable)

    @JvmStatic
    fun e(level: Int, message: String?, throwable: Throwable?) = log(level, message, throwable)

    /**
     * The level is passed through exactly as given, whatever the method's name.
     */
    @JvmStatic
    fun w(level: Int, message: String?, throwable: Throwable?) = log(level, message, throwable)

    @JvmStatic
    fun d(message: String?) = log(Log.DEBUG, message, null)

    @JvmStatic
    fun info(message: String?) = log(Log.INFO, message, null)

    @JvmStatic
    @JvmOverloads
    fun warn(message: String?, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(message: String?, throwable: Throwable? = null) = log(Log.ERROR, message, throwable)

    /**
     * Sends an event to Sentry whatever the level, with [extras] attached to it, and logs it.
     */
    @JvmStatic
    @JvmOverloads
    fun report(message: String, throwable: Throwable? = null, extras: Map<String, String>? = null) {
        // Unlike log, this path always writes at error priority, always sends an event and adds no
        // breadcrumb.
        Log.e(TAG, message, throwable)
        Sentry.withScope { scope ->
            extras?.forEach { (key, value) -> scope.setExtra(key, value) }
            if (throwable != null) {
                // captureException carries only the throwable, so the message travels as an extra.
                // Because this is set after extras, it overwrites any caller extra named
                // "message".
                scope.setExtra("message", message)
                Sentry.captureException(throwable)
            } else {
                Sentry.captureMessage(message, SentryLevel.ERROR)
            }
        }
    }

    /**
     * Maps Android priorities onto Sentry levels: ERROR and ASSERT map to ERROR, WARN to WARNING,
     * INFO to INFO, and VERBOSE or DEBUG to DEBUG.
     */
    private fun sentryLevel(level: Int): SentryLevel = when {
        level >= Log.ERROR -> SentryLevel.ERROR
        level == Log.WARN -> SentryLevel.WARNING
        level == Log.INFO -> SentryLevel.INFO
        else -> SentryLevel.DEBUG
    }
}
