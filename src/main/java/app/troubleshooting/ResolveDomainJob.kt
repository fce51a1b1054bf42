package app.troubleshooting

import io.sentry.internal.debugmeta.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking resolve on the IO dispatcher.
 */
suspend fun resolveDomainJob(handle: c, domain: String) =
    withContext(Dispatchers.IO) {
        resolveDomain(domain)
    }
