/*
 * One ConnectivityManager callback class serves two owners chosen by kind. Kind 1 forwards
 * availability and loss to an AppStringDao, and kind 0 forwards capability changes to a
 * VpnConnectionManager. Any other kind and event pairing falls back to the base callback's empty
 * handlers.
 */
package app.vpn

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.data.db.AppStringDao

class NetworkStateCallback(
    private val owner: Any,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = when (kind) {
        1 -> (owner as AppStringDao).updateNetworkState(network, true)
        else -> super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> (owner as VpnConnectionManager).notifyListeners()
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) = when (kind) {
        1 -> (owner as AppStringDao).updateNetworkState(network, false)
        else -> super.onLost(network)
    }
}
