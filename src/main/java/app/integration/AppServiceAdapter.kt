package app.integration

import android.annotation.SuppressLint
import app.logging.Logger
import app.protection.IntentRepositoryImpl

/**
 * Reaches platform services that the app has no public API for. Built with a kind, it reads
 * system properties (the ROM's version keys); built over the intent repository, it is the screens'
 * way to the intents that open outside pages.
 */
class AppServiceAdapter private constructor(
    @JvmField val kind: Int,
    @JvmField val intents: IntentRepositoryImpl?,
) {
    constructor(kind: Int) : this(kind, null)

    constructor(intents: IntentRepositoryImpl) : this(0, intents)

    /**
     * Reads a system property through android.os.SystemProperties, which the SDK hides. An unset
     * property, or one that cannot be read, gives an empty string.
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(name: String): String = try {
        val systemProperties = Class.forName("android.os.SystemProperties")
        systemProperties.getMethod("get", String::class.java).invoke(null, name) as String? ?: ""
    } catch (throwable: Throwable) {
        Logger.logError("Could not read system property $name", throwable)
        ""
    }
}
