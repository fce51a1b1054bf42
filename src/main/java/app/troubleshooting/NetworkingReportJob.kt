/*
 * Builds a NetworkingReport from three stages that run in sequence: the default-domain lookups, a
 * DnsLookupCollector pass over the given domains, and the DNS lookups for every key-domain pair.
 */
package app.troubleshooting

import com.belnolia.beanstalkhps.data.troubleshooting.model.NetworkingReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.networkingReportJob(
    handle: NetworkingChecker,
    dnsLookupKeys: ArrayList<String>,
    domains: List<String>
): NetworkingReport {
    val defaultDomainsLookup = defaultDomainsLookupJob(handle)
    val domainLookup = coroutineScope { DnsLookupCollector(domains, handle).collect(this) }
    val dnsLookup = dnsLookupsJob(handle, dnsLookupKeys, domains)
    // Each default-domain result fills one report field, in list order. This relies on that list
    // returning exactly eight results; fewer would throw IndexOutOfBoundsException.
    return NetworkingReport(
        defaultDomainsLookup[0],
        defaultDomainsLookup[1],
        defaultDomainsLookup[2],
        defaultDomainsLookup[3],
        defaultDomainsLookup[4],
        defaultDomainsLookup[5],
        defaultDomainsLookup[6],
        defaultDomainsLookup[7],
        domainLookup,
        dnsLookup
    )
}
