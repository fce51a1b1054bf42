/*
 * While the manager is started, each pass notifies the listeners and then suspends until
 * retryTrigger delivers a signal.
 */
package app.vpn

import java.util.Objects
import kotlinx.coroutines.CoroutineScope

class VpnRetryLoop(
    val service: VpnConnectionManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (service.started.get()) {
            Objects.toString(service.state)
            service.notifyListeners()
            service.retryTrigger.receive()
        }
    }
}
