/*
 * Builds every key-domain pair and starts one concurrent lookup per pair.
 */
package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.DnsLookupResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import resulttext.toReportString

suspend fun dnsLookupsJob(
    handle: NetworkingChecker,
    dnsLookupKeys: ArrayList<String>,
    domains: List<String>
): List<DnsLookupResult> = coroutineScope {
    // Pairs are grouped by domain. For domains [a, b] and keys [k1, k2], this gives (k1,a),
    // (k2,a), (k1,b), (k2,b). Duplicate pairs collapse into one because they become map keys.
    domains.flatMap { domain ->
        dnsLookupKeys.map { dnsLookupKey -> Pair(dnsLookupKey, domain) }
    }.associateWith { dnsPair ->
        async { dnsLookupItemJob(handle, dnsPair) }
    }.map { (dnsLookupItemResult, value) ->
        DnsLookupResult(dnsLookupItemResult.first, dnsLookupItemResult.second, value.await().toReportString())
    }
}
