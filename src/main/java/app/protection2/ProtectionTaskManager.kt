package app.protection2

import app.logging.Logger
import app.notification.BigTextAlertConfig
import app.notification.ChannelId
import app.notification.NotificationType
import app.notification.PromptNotificationConfig
import app.tasks.Task
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import device.info.AppInfo
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope

/** One scheduled task: it runs from an accessibility event once [interval] ms have passed since [lastRun]. */
class ScheduledTask(private val task: Task, val interval: Long, var lastRun: Long) {
    suspend fun run() = task.execute()
}

/**
 * The protection service's event-driven scheduler: it has no timer of its own; the service walks
 * [entries] on each accessibility event and launches the due ones in [scope].
 */
class TaskScheduler(val scope: CoroutineScope) {
    val lock = ReentrantReadWriteLock()
    val entries = ArrayList<ScheduledTask>()

    /** A task that runs at once is due on the next event; otherwise it waits one full interval. */
    fun schedule(task: Task, interval: Long, runAtOnce: Boolean) {
        val lastRun = if (runAtOnce) 0L else System.currentTimeMillis()
        lock.writeLock().withLock {
            entries.add(ScheduledTask(task, interval, lastRun))
        }
    }
}

/**
 * The background work of the protection service (licence, protection lists, device config,
 * additional setup, auto-update) as tasks for its scheduler.
 */
class ProtectionTaskManager(
    private val service: ProtectionService,
    private val appInfo: AppInfo,
) {
    val scheduler = TaskScheduler(service.serviceScope)

    /** Set by the service: the cleanup of downloaded update APKs. */
    var onInstalledApksChanged: Task = Task {}

    /** The DNS servers the VPN monitor was last started with, to tell a change. */
    private var lastDnsServers: Any? = null

    /** Intervals are given in milliseconds. */
    fun interval(millis: Long): Long = millis

    /** Expired licence: tell the user and stop protection. Unauthorized: sign out and stop. */
    val checkLicenseStatusTask = Task {
        when (val result = service.featureRepository.fetchUserDetails()) {
            is Ok -> if (result.value.hasExpired) {
                Logger.info("License expired, stopping protection.")
                service.serviceNotifier.showNotification(
                    NotificationType.LicenseExpired,
                    ChannelId.SYSTEM,
                    BigTextAlertConfig(service.serviceNotifier),
                )
                service.stopProtection()
            }
            is Err -> if (result.error is ApiError.Unauthorized) {
                Logger.info("Unauthorized, signing out.")
                service.featureRepository.logout()
                service.stopProtection()
            }
        }
    }

    /** Syncs the blocked apps, the supported browsers and the VPN-disallowed apps. */
    val updateProtectionTask = Task {
        Logger.info("Updating protection.")
        service.protectionRepository.syncBlockedApps()
        service.protectionRepository.syncSupportedBrowsers()
        service.protectionRepository.syncVpnDisallowedApps()
        service.blockerManager.browserBlocker.reloadBrowsers()
    }

    /**
     * Fetches the device config: the VPN monitor runs only while the local VPN is enabled, and is
     * restarted when the DNS servers change under it.
     */
    val updateDeviceConfigTask = Task {
        when (val result = service.featureRepository.getDeviceConfig()) {
            is Ok -> applyDeviceConfig(result.value)
            is Err -> if (result.error is ApiError.Unauthorized) {
                Logger.error("Unauthorized while updating the device config.")
                service.stopProtection()
            }
        }
    }

    private fun applyDeviceConfig(config: DeviceConfig) {
        if (config.localVpnEnabled) {
            val previous = lastDnsServers
            lastDnsServers = config.dnsServers
            service.vpnMonitor.start()
            if (previous != null && previous != config.dnsServers) {
                service.vpnMonitor.restartVpn()
                service.blockerManager.browserBlocker.updateDns(config.dnsServers.ipv4, config.dnsServers.ipv6)
            }
        } else {
            lastDnsServers = null
            service.vpnMonitor.stop()
        }
    }

    /** Walks the user through the setup steps still missing (device admin, VPN, battery, DNS). */
    val checkAdditionalSetupTask = Task {
        if (service.protectionRepository.isAccessibilityServiceEnabled()) {
            service.additionalSetupCoordinator.runSetupLocked()
        }
    }

    /** Asks the update feed for a newer build of the app and offers it in a notification. */
    val autoUpdateTask = Task {
        val result = service.featureRepository.getLatestVanillaVersion(appInfo.updateUrl)
        if (result is Ok && result.value.version > appInfo.versionCode) {
            service.serviceNotifier.showNotification(
                NotificationType.UpdateAvailable,
                ChannelId.AUTO_UPDATE,
                PromptNotificationConfig(service.serviceNotifier),
            )
        }
    }
}
