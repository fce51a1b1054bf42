package app.network

import android.content.Context
import android.provider.Settings

/** Reads the system's global network settings (Settings.Global) as plain strings. */
class NetworkSettingsReader(private val context: Context) {
    /** The setting's value, or null when it is unset or cannot be read. */
    fun read(name: String): String? =
        try {
            Settings.Global.getString(context.contentResolver, name)
        } catch (e: SecurityException) {
            null
        }

    /** "off", "opportunistic" or "hostname"; null before Android 9 or when unset. */
    fun privateDnsMode(): String? = read("private_dns_mode")

    /** The resolver host name that "hostname" mode sends DNS to. */
    fun privateDnsSpecifier(): String? = read("private_dns_specifier")
}
