package vpn.ipc

import android.os.IBinder
import com.belnolia.beanstalkhps.vpn.ipc.IVpnService

/**
 * The protection service's handle on the bound VPN service: the listener it registers there and
 * the service's interface while a binding is up.
 */
class StateCallback(private val listener: IVpnStateListener) {
    @Volatile
    var service: IVpnService? = null
        private set

    val isConnected: Boolean get() = service != null

    /** Takes the service behind a new binding, registers the listener and starts the VPN. */
    fun switchTo(binder: IBinder) {
        val vpnService = IVpnService.asInterface(binder)
        service = vpnService
        vpnService.register(listener)
        vpnService.start()
    }

    /** Restarts the VPN; without a bound service, [onUnbound] runs instead. */
    fun reconnect(onUnbound: () -> Unit) {
        val vpnService = service ?: return onUnbound()
        vpnService.restart()
    }

    /** Stops the VPN of the bound service. */
    fun stop() {
        service?.stop()
    }

    /** Unregisters [listener] and lets go of the service, even when the call fails. */
    fun unregisterListener(listener: IVpnStateListener) {
        val vpnService = service ?: return
        service = null
        vpnService.unregister(listener)
    }
}
