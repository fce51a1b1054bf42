/*
 * Resolves every configured host through the resolver at the same time and turns each outcome into
 * a display row marked with the system resolver.
 */
package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.DnsLookupResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import resulttext.toDisplayString

class DnsLookupCollector(
    private val hosts: List<String>,
    private val resolver: NetworkingChecker
) {
    /**
     * All lookups start in the given scope before any is awaited, so they overlap; associateWith
     * keys by host, so duplicate hosts collapse to one row.
     */
    suspend fun collect(scope: CoroutineScope): List<DnsLookupResult> =
        hosts.associateWith { host -> scope.async { resolver.resolve(host) } }
            .map { (host, result) ->
                DnsLookupResult(
                    resolver = "system",
                    url = host,
                    result = result.await().toDisplayString()
                )
            }
}
