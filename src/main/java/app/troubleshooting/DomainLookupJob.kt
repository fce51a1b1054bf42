package app.troubleshooting

import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking lookup on the IO dispatcher.
 */
suspend fun domainLookupJob(
    handle: c,
    domain: String
) = withContext(Dispatchers.IO) {
    lookupDomain(domain)
}
