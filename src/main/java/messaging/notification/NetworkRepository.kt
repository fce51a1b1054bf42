package messaging.notification

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Network reachability as seen by the app (implemented by app.protection.NetworkStateMonitor).
 */
interface NetworkRepository {
    /** Emits when a validated network comes (back) while the app thought it was offline. */
    val networkEvents: SharedFlow<Unit>

    /**
     * Whether a validated network is known to be present; backend calls set it from their outcome
     * (a response means connected, giving up after failures means not).
     */
    val hasNetwork: MutableStateFlow<Boolean>
}
