package app.troubleshooting

import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolution blocks, so it runs on the IO dispatcher.
 */
suspend fun dnsLookupItemJob(handle: c, dnsPair: Pair<String, String>) =
    withContext(Dispatchers.IO) {
        resolveDnsPair(dnsPair.first, dnsPair.second)
    }
