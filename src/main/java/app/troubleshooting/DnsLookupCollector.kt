package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.DnsLookupResult
import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import network.toDisplayString

class DnsLookupCollector(
    private val hosts: List<String>,
    private val resolver: c
) {
    /**
     * Every lookup is started before any is awaited, so the lookups run concurrently. Results
     * follow the order of hosts, and a duplicate host yields one entry.
     */
    suspend fun collect(scope: CoroutineScope): List<DnsLookupResult> =
        hosts.associateWith { host -> scope.async { resolver.resolve(host) } }
            .map { (host, result) ->
                DnsLookupResult(
                    resolverType = "system",
                    domainName = host,
                    ipAddresses = result.await().toDisplayString()
                )
            }
}
