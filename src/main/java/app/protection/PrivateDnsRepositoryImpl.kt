package app.protection

import android.os.Build
import app.network.NetworkSettingsReader
import java.util.Locale
import strength.PrivateDnsMode

/** The device's Private DNS setting, which the additional setup asks the user to turn off. */
class PrivateDnsRepositoryImpl(private val settings: NetworkSettingsReader) {
    /** The current mode; Off before Android 9, where the setting does not exist. */
    val mode: PrivateDnsMode
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return PrivateDnsMode.Off
            return when (settings.privateDnsMode()?.lowercase(Locale.ROOT)) {
                "hostname" -> PrivateDnsMode.Hostname
                "opportunistic" -> PrivateDnsMode.Opportunistic
                else -> PrivateDnsMode.Off
            }
        }

    /** The resolver host the user set, in hostname mode only. */
    val hostname: String?
        get() = if (mode == PrivateDnsMode.Hostname) settings.privateDnsSpecifier() else null

    /** Hostname mode sends DNS past the app's resolver; the other modes leave it working. */
    fun isHostnameMode(): Boolean = mode == PrivateDnsMode.Hostname
}
