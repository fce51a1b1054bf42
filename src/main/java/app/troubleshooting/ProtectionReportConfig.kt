/*
 * Protection report settings; by default there is no extra context and timeouts are logged.
 */
package app.troubleshooting

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class ProtectionReportConfig(
    val context: CoroutineContext = EmptyCoroutineContext,
    val logTimeouts: Boolean = true,
)
