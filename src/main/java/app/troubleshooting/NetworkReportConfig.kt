/*
 * Coroutine context for the networking report, with no default value.
 */
package app.troubleshooting

import kotlin.coroutines.CoroutineContext

data class NetworkReportConfig(
    val context: CoroutineContext,
)
