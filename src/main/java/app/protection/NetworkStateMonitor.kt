/*
 * Tracks whether a validated network is available and emits network events, by registering itself
 * with ConnectivityManager in its constructor. Capability changes can only switch the state to
 * connected, and only while it is disconnected. onLost switches it back, which reopens that path.
 * Events go to a shared flow that replays one value, so a late collector still sees the latest
 * event.
 */
package app.protection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.notification.NetworkRepository

class NetworkStateMonitor(
    context: Context,
) : ConnectivityManager.NetworkCallback(), NetworkRepository {
    private val networkChannel = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    private var lastCheckTime: Long = 0L

    private val connected = MutableStateFlow(false)
    override val networkEvents: MutableSharedFlow<Unit> get() = networkChannel
    override val hasNetwork: MutableStateFlow<Boolean> get() = connected

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerNetworkCallback(request, this)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (!connected.value) {
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) setConnected(
                true
            )
            // Emits a network event at most once every five seconds.
            val twentyMillis = (lastCheckTime + 5 * 1000)
            if (twentyMillis < System.currentTimeMillis()) {
                lastCheckTime = System.currentTimeMillis()
                networkChannel.tryEmit(Unit)
            }
        }
    }

    override fun onLost(network: Network) {
        setConnected(false)
    }

    fun setConnected(newValue: Boolean) {
        // Retries with a fresh read until the compare-and-set lands, so newValue is always
        // written.
        while (true) {
            val currentValue = connected.value
            if (connected.compareAndSet(currentValue, newValue)) {
                break
            }
        }
    }

}
