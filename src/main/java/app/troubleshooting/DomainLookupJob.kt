/*
 * Runs lookupDomain for one domain on the IO dispatcher.
 */
package app.troubleshooting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun domainLookupJob(
    handle: NetworkingChecker,
    domain: String
) = withContext(Dispatchers.IO) {
    lookupDomain(domain)
}
