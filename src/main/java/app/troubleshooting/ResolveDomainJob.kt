/*
 * Runs resolveDomain for one domain on the IO dispatcher.
 */
package app.troubleshooting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resolveDomainJob(handle: NetworkingChecker, domain: String) =
    withContext(Dispatchers.IO) {
        resolveDomain(domain)
    }
