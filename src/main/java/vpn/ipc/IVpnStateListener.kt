package vpn.ipc

import android.os.IInterface

/**
 * Callback interface of the VPN service's binder: the service calls it on each state change.
 */
interface IVpnStateListener : IInterface {
    fun onStateChanged(newState: VpnState)

    companion object {
        const val DESCRIPTOR = "com.belnolia.beanstalkhps.vpn.ipc.IVpnStateListener"
        const val TRANSACTION_onStateChanged = android.os.IBinder.FIRST_CALL_TRANSACTION
    }
}
