/*
 * Performs one VPN service shutdown step, picked by kind, on a VpnConnectionManager; kind 0
 * coordinates by running kinds 2 and 3 through runLocked.
 */
package app.vpn

import kotlinx.coroutines.launch

class ServiceShutdownAction(
    private val owner: VpnConnectionManager,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> if (owner.stateCallback != null) {
                    val text = owner.vpnState
                    val v = text.ordinal
                    if (v == 5 || v == 6 || v == 7 || v == 8) {
                        // Kind 2 must run before kind 3, because kind 3 clears the stateCallback
                        // that kind 2 calls stop on.
                        owner.runLocked(ServiceShutdownAction(owner, 2))
                        owner.runLocked(ServiceShutdownAction(owner, 3))
                        runCatching { owner.context.unbindService(owner) }
                        owner.notifyListeners()
                    }
                } else {
                    // With no callback bound, shutdown moves to a coroutine on the manager's
                    // scope.
                    owner.scope.launch { owner.stopVpnCoroutine() }
                }
            1 -> owner.stateCallback?.release()
                ?: owner.notifyListeners()
            2 -> owner.stateCallback?.stop()
            else -> owner.stateCallback = null
        }
    }
}
