/*
 * Looks up a fixed list of eight domains concurrently, one async job per domain, and returns their
 * report strings in list order, because the awaits follow that order.
 */
package app.troubleshooting

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import resulttext.toReportString

suspend fun defaultDomainsLookupJob(handle: NetworkingChecker): List<String> = coroutineScope {
    listOf(
        "appvendor.example",
        "google.com",
        "amazon.com",
        "facebook.com",
        "twitter.com",
        "reddit.com",
        "tiktok.com",
        "wikipedia.com"
    ).map { domain ->
        async { domainLookupJob(handle, domain) }
    }.map { it.await().toReportString() }
}
