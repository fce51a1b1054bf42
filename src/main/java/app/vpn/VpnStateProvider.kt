package app.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the device's networks change, so the VPN connection can be checked
 * again. The network callback is registered only while there are listeners.
 */
class VpnStateProvider(private val context: Context) {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners()

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            notifyListeners()

        override fun onLost(network: Network) = notifyListeners()
    }

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Synchronized
    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
        if (listeners.size == 1) {
            runCatching { connectivityManager?.registerDefaultNetworkCallback(callback) }
        }
    }

    @Synchronized
    fun removeListener(listener: () -> Unit) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            runCatching { connectivityManager?.unregisterNetworkCallback(callback) }
        }
    }

    private fun notifyListeners() {
        listeners.forEach { it() }
    }
}
