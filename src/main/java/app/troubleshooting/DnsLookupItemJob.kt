/*
 * Resolves the pair's first and second values through resolveDnsPair on the IO dispatcher.
 */
package app.troubleshooting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dnsLookupItemJob(handle: NetworkingChecker, dnsPair: Pair<String, String>) =
    withContext(Dispatchers.IO) {
        resolveDnsPair(dnsPair.first, dnsPair.second)
    }
