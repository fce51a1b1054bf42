package app.vpn2

import android.net.VpnService
import vpn.ipc.VpnState

/**
 * What the VPN thread needs from the service that runs it.
 */
interface VpnHost {
    /** A new interface builder of the running VpnService. */
    fun newBuilder(): VpnService.Builder

    /** Called by the VPN thread whenever the tunnel changes state. */
    fun onVpnStateChanged(state: VpnState)
}
