package com.belnolia.beanstalkhps.gambanapp.launch

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.util.ReflectionHelpers

/**
 * What Android does when a network callback is registered and Robolectric does not: a callback
 * whose request the current network satisfies is told of it at once (onAvailable, then
 * onCapabilitiesChanged). Named in robolectric.properties, so the start and every test have it.
 */
@Implements(ConnectivityManager::class)
class NetworkCallbacks : ShadowConnectivityManager() {

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        val network = activeNetwork ?: return
        val capabilities = getNetworkCapabilities(network) ?: return
        if (!request.canBeSatisfiedBy(capabilities)) return
        // Robolectric tells a callback of the network's loss once the network is in its registration.
        val registration = ReflectionHelpers.getStaticField<Map<NetworkCallback, Any>>(ShadowConnectivityManager::class.java, "networkCallbacks")[callback]
        ReflectionHelpers.getField<MutableSet<Network>>(registration, "availableNetworks").add(network)
        val tell = Runnable {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, NetworkCapabilities(capabilities))
        }
        // On a device the system's connectivity thread tells it at once, before the app's first
        // request is answered; here it is told before the registration returns.
        if (handler == null) tell.run() else handler.post(tell)
    }
}
