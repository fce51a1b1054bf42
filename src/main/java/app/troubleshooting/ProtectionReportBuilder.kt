/*
 * Builds a protection report by pinging the accessibility service and the VPN over the message
 * channel and fetching recent events. It then combines those answers with permission and settings
 * checks from the protection repository. The three message exchanges run one after another, so
 * their waits add up.
 */
package app.troubleshooting

import android.net.VpnService
import app.action.GetRecentEvents
import app.action.GetRecentEventsResult
import app.action.MessageExchange
import app.action.MessageSender
import app.action.PingService
import app.action.PingServiceAck
import app.action.PingVpn
import app.action.PingVpnAck
import com.belnolia.beanstalkhps.data.troubleshooting.model.ProtectionReport
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import messaging.notification.ProtectionRepository

class ProtectionReportBuilder(
    private val dataSource: MessageSender,
    private val protectionRepository: ProtectionRepository,
) {
    suspend fun collect(logTimeouts: Boolean): ProtectionReport {
        val pingService = dataSource
            .sendMessage(PingService, PingServiceAck, logTimeouts)
        val pingVpn = dataSource
            .sendMessage(PingVpn, PingVpnAck, logTimeouts)
        // Any reply that is not a GetRecentEventsResult falls to the placeholder branch below.
        val response = MessageExchange
            .request(dataSource.channel, GetRecentEvents, 1000L, logTimeouts)
        val events = if (response is GetRecentEventsResult) {
            // Entries that are not TrackedEvent are dropped silently rather than failing the
            // report.
            response.events.filterIsInstance<TrackedEvent>()
        } else {
            // A single synthetic event records the failure, so the report still carries an
            // explanation instead of an empty list.
            listOf(
                TrackedEvent.ProtectionTriggered(
                    "App", "Failed to get recent events."
                )
            )
        }

        // VpnService.prepare takes a Context, so the message channel is also the Context used for
        // the VPN permission check.
        return ProtectionReport(
            accessibilityServiceEnabled = protectionRepository.isAccessibilityServiceEnabled(),
            accessibilityServiceRunning = pingService,
            deviceAdminGranted = protectionRepository.isDeviceAdminActive(),
            // VpnService.prepare returns null once the VPN permission has been granted
            vpnEnabled = VpnService.prepare(dataSource.channel) == null,
            vpnRunning = pingVpn,
            privateDnsDisabled = protectionRepository.isNotPrivateDnsHostname(),
            backgroundPermissionsGranted = protectionRepository.isBatteryOptimizationIgnored(),
            allaRixPerformed = protectionRepository.isAllaRixEmpty(),
            events = events,
        )
    }
}
