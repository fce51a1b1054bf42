package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.NetworkingReport
import component.ComponentContainer
import kotlinx.coroutines.coroutineScope
import messaging.notification.FeatureRepository

/**
 * The networking part of the troubleshooting report: the test domains through the system resolver
 * and through each of the device config's DNS servers (DNS-over-TLS).
 */
class NetworkingChecker(
    private val featureRepository: FeatureRepository,
    private val clients: ComponentContainer,
) {
    suspend fun collect(): NetworkingReport = coroutineScope {
        val servers = ArrayList(featureRepository.statusState.value?.dnsServers?.ipv4 ?: emptyList())
        networkingReportJob(this@NetworkingChecker, servers, TEST_DOMAINS)
    }

    /** Blocking: the system resolver's answer for the host. */
    fun resolve(host: String) = resolveDomain(host)

    private companion object {
        val TEST_DOMAINS = listOf("google.com", "example.com", "wikipedia.org")
    }
}
