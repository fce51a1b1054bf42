/*
 * Coroutine context for the system report, empty by default.
 */
package app.troubleshooting

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class SystemReportConfig(
    val context: CoroutineContext = EmptyCoroutineContext
)
