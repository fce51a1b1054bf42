package com.belnolia.beanstalkhps.vpn.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.IBinder
import android.os.RemoteCallbackList
import android.os.RemoteException
import app.di.AppComponent
import app.network.IpNetwork
import app.sanitizer.ColorTable
import app.vpn2.NetworkChangeCallback
import app.vpn2.VpnBuilder
import app.vpn2.VpnComponentFactory
import app.vpn2.VpnConfig
import app.vpn2.VpnController
import app.vpn2.VpnHost
import app.vpn2.VpnStartCoroutine
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.vpn.ipc.VpnServiceBinder
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository
import vpn.ipc.IVpnStateListener
import vpn.ipc.VpnState

/**
 * The local DNS VPN: a tunnel with the device config's DNS servers and no routes, so name lookups
 * of every app but the VPN-disallowed ones go to the filtering resolvers. The protection service
 * binds it and drives it through [com.belnolia.beanstalkhps.vpn.ipc.IVpnService]; it restarts the
 * tunnel itself when the device's network address changes.
 */
class BelnoliaVpnService : VpnService(), VpnHost {

    lateinit var featureRepository: FeatureRepository

    lateinit var protectionRepository: ProtectionRepository

    val sanitizer = ColorTable()

    val vpnBuilder = VpnBuilder()

    val controller: Lazy<VpnController> = lazy(VpnComponentFactory<VpnController>(this, 1))

    private val networkCallback: Lazy<NetworkChangeCallback> =
        lazy(VpnComponentFactory<NetworkChangeCallback>(this, 0))

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val listeners = RemoteCallbackList<IVpnStateListener>()

    @Volatile
    private var state = VpnState.Inactive

    private val binder = object : VpnServiceBinder() {
        override fun register(listener: IVpnStateListener) {
            listeners.register(listener)
            // A new listener learns the current state at once.
            runCatching { listener.onStateChanged(state) }
        }

        override fun unregister(listener: IVpnStateListener) {
            listeners.unregister(listener)
        }

        override fun start() = startVpn()

        override fun stop() = stopVpn()

        override fun restart() = startVpn()
    }

    override fun onCreate() {
        super.onCreate()
        val application = Contexts.getApplication(applicationContext)
        require(application is GeneratedComponentManager<*>) {
            "The VPN service must run in the app's Application. Found: " + application.javaClass
        }
        val component = application.generatedComponent() as AppComponent
        featureRepository = component.featureRepository.get()
        protectionRepository = component.syncSource.get()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The system binds with SERVICE_INTERFACE to manage the VPN; only the app gets the binder.
        if (intent?.action == SERVICE_INTERFACE) {
            return super.onBind(intent)
        }
        return binder
    }

    override fun newBuilder(): Builder = Builder()

    override fun onVpnStateChanged(state: VpnState) {
        this.state = state
        synchronized(listeners) {
            val count = listeners.beginBroadcast()
            try {
                for (i in 0 until count) {
                    try {
                        listeners.getBroadcastItem(i).onStateChanged(state)
                    } catch (e: RemoteException) {
                        // the listener's process is gone; RemoteCallbackList drops it
                    }
                }
            } finally {
                listeners.finishBroadcast()
            }
        }
    }

    /**
     * Starts the tunnel, or starts it again with the current device config. Without the user's
     * consent (VpnService.prepare) or a device config nothing is established.
     */
    fun startVpn() {
        onVpnStateChanged(VpnState.Starting)
        scope.launch {
            if (prepare(this@BelnoliaVpnService) != null) {
                onVpnStateChanged(VpnState.PermissionRequired)
                return@launch
            }
            val (deviceConfig, disallowedApps) = VpnStartCoroutine(this@BelnoliaVpnService).start()
            val dnsServers = (deviceConfig as? DeviceConfig)?.dnsServers
            if (dnsServers == null) {
                onVpnStateChanged(VpnState.Failed)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val config = VpnConfig(
                dnsV4 = dnsServers.ipv4,
                dnsV6 = dnsServers.ipv6,
                ipV4 = TUNNEL_IPV4,
                ipV6 = TUNNEL_IPV6,
                disallowedApps = (disallowedApps as? List<String>).orEmpty(),
            )
            networkCallback.value.ipConfig = ColorTable.currentAddress()
            watchNetworks(true)
            controller.value.start(config)
        }
    }

    private fun stopVpn() {
        watchNetworks(false)
        if (controller.isInitialized()) {
            controller.value.stop()
        }
        onVpnStateChanged(VpnState.Stopped)
    }

    @Volatile
    private var watching = false

    @Synchronized
    private fun watchNetworks(watch: Boolean) {
        if (watch == watching) return
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        runCatching {
            if (watch) {
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .build()
                connectivityManager.registerNetworkCallback(request, networkCallback.value)
            } else {
                connectivityManager.unregisterNetworkCallback(networkCallback.value)
            }
            watching = watch
        }
    }

    override fun onRevoke() {
        // Another VPN took over, or the user withdrew consent.
        watchNetworks(false)
        if (controller.isInitialized()) {
            controller.value.stop()
        }
        onVpnStateChanged(VpnState.Revoked)
        super.onRevoke()
    }

    override fun onDestroy() {
        stopVpn()
        scope.cancel()
        listeners.kill()
        super.onDestroy()
    }

    companion object {
        /** The tunnel's own addresses; no traffic is routed to them. */
        val TUNNEL_IPV4 = IpNetwork("10.1.10.1", 24)
        val TUNNEL_IPV6 = IpNetwork("fd00:1:fd00:1:fd00:1:fd00:1", 128)
    }
}
