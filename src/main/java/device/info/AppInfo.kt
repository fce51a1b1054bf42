package device.info

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.os.ConfigurationCompat
import com.belnolia.beanstalkhps.gambanapp.R
import java.util.ArrayList
import messaging.notification.AppRepository
import messaging.notification.DeviceMode
import messaging.notification.OnePlusMode
import messaging.notification.OtherDeviceInfo
import messaging.notification.PushResult
import messaging.notification.PushResultDenied
import messaging.notification.PushResultGranted
import messaging.notification.PushResultUnknown
import messaging.notification.SamsungMode

/**
 * The setting that points the backend URLs at another server on this machine, e.g. the stand-in in
 * stubs/backend: -Dbelnolia.backend=http://127.0.0.1:8787 (no trailing slash).
 */
private val backend: String? get() = System.getProperty("belnolia.backend")

/**
 * An implementation of [AppRepository] providing device details, build values and site URLs.
 */
data class AppInfo(
    val context: Context
) : AppRepository {

    /**
     * Read once at construction. Only the constructor `context` takes part in data-class equality;
     * body properties do not.
     */
    val androidId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val OS_VERSION: String = Build.VERSION.RELEASE

    val DEVICE_MODEL: String = Build.MODEL

    val MANUFACTURER: String = Build.MANUFACTURER

    val BRAND: String = Build.BRAND

    /** How the backend names this platform, as sent in X-App-Environment and device details. */
    val environment: String = "Android $OS_VERSION"

    /* The names other parts of the app read these facts under. */
    val deviceId: String get() = androidId
    val deviceName: String get() = DEVICE_MODEL
    val deviceModel: String get() = DEVICE_MODEL
    val platform: String get() = environment

    /** True for a debuggable build (the HTTP client then logs its traffic). */
    val debuggable: Boolean
        get() = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    val packageName: String = "com.example.filterapp"

    val versionCode: Int = 230040402

    val versionName: String = "4.4.2-vanilla"

    val apiBaseUrl: String = backend?.let { "$it/" } ?: "https://api.filterapp.example/"

    /** The breached-password range service (HibpApi); the stand-in answers its range route too. */
    val hibpBaseUrl: String = backend?.let { "$it/" } ?: "https://api.pwnedpasswords.com/"

    val siteUrl: String = backend ?: "https://filterapp.example"

    /**
     * Recomputed on each read, so it follows locale changes; null locale entries are skipped.
     */
    val localeTags: ArrayList<String>
        get() {
            val locales = ConfigurationCompat.getLocales(context.resources.configuration)

            return ArrayList(
                (0 until locales.size()).mapNotNull { index: Int -> locales[index]?.toLanguageTag() }
            )
        }

    val isTrusted: Boolean = true

    override val isProduction: Boolean = "release".equals("release", ignoreCase = true)
            || "staging".equals("release", ignoreCase = true)

    val isNonRelease: Boolean = "staging".equals("release", ignoreCase = true)
            || "debug".equals("release", ignoreCase = true)

    /** A development build (staging or debug): it adds the developers' guided setup to the checklist. */
    val isDevMode: Boolean = isNonRelease

    val updateUrl: String = (backend ?: "https://assets.filterapp.example") + "/android/update/v3/rel/latest.json"

    fun buildUrl(uri: String): String =
        StringBuilder()
            .append(siteUrl)
            .append(uri)
            .toString()

    val dashboardFeedUrl: String =
        (backend ?: "https://filterapp.example") + "/api/dashboard-feed"

    /** The feed the dashboard news are read from (see dashboardFeedUrl). */
    val newsFeedId: String get() = dashboardFeedUrl

    val devicesUrl: String =
        buildUrl("/devices")

    val accountUrl: String =
        buildUrl("/account")

    val eulaUrl: String =
        buildUrl("/eula")

    val privacyUrl: String =
        buildUrl("/privacy")

    val cacheUrl: String =
        buildUrl("/cache")

    /**
     * Uses the raw manufacturer string with its original case and spacing.
     */
    val guidesUrl: String =
        buildUrl("/guides/android/$MANUFACTURER")

    val supportUrl: String =
        buildUrl("/support")

    val supportTicketUrl: String =
        buildUrl("/support/ticket")

    val contactUrl: String =
        buildUrl("/contact#general-enquiries")

    val technicalSupportUrl: String =
        buildUrl("/technical-support")

    val paymentUrl: String =
        buildUrl("/payment/mobile")

    /**
     * Case-insensitive substring match on manufacturer first, then brand, so "Samsung" also
     * matches "samsung".
     */
    fun matchesManufacturer(manufacturer: String): Boolean =
        if (MANUFACTURER.contains(manufacturer, ignoreCase = true)) {
            true
        } else {
            BRAND.contains(manufacturer, ignoreCase = true)
        }

    /**
     * Read from resources on each access, so it follows the current configuration.
     */
    val is_tablet: Boolean
        get() = context.resources.getBoolean(R.bool.is_tablet)

    /**
     * Whether restricted settings lock this app's accessibility service, from the install source
     * (read once, on first use): a local or downloaded file on Android 13+ is restricted.
     */
    val pushResult: PushResult by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PushResultGranted
        } else {
            try {
                when (context.packageManager.getInstallSourceInfo(context.packageName).packageSource) {
                    android.content.pm.PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE,
                    android.content.pm.PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE -> PushResultDenied
                    android.content.pm.PackageInstaller.PACKAGE_SOURCE_UNSPECIFIED -> PushResultUnknown
                    else -> PushResultGranted
                }
            } catch (e: Exception) {
                PushResultUnknown
            }
        }
    }

    /**
     * Computed once, and must stay after MANUFACTURER and BRAND. The first match wins, so branch
     * order decides devices that match more than one name.
     */
    val oemSettings: PushResult =
        when {
            (matchesManufacturer("huawei")) -> DeviceMode.HUAWEI
            (matchesManufacturer("xiaomi")) -> DeviceMode.XIAOMI
            (matchesManufacturer("samsung")) -> SamsungMode
            (matchesManufacturer("oppo")) -> DeviceMode.OPPO
            (matchesManufacturer("oneplus")) -> OnePlusMode
            else -> OtherDeviceInfo()
        }

    /**
     * Replaces the generated data-class form and prints only the context.
     */
    override fun toString(): String = "AppSourceImpl(context=$context)"
}
