package com.belnolia.beanstalkhps.vpn.ipc

import android.os.IBinder
import android.os.IInterface
import vpn.ipc.IVpnStateListener

/**
 * Binder interface of the local VPN service (com.belnolia.beanstalkhps.vpn.service
 * .BelnoliaVpnService), used by the protection service to drive the tunnel.
 */
interface IVpnService : IInterface {
    /** Adds a listener; it is told the current state at once. */
    fun register(listener: IVpnStateListener)
    fun unregister(listener: IVpnStateListener)
    fun start()
    fun stop()
    fun restart()

    companion object {
        const val DESCRIPTOR = "com.belnolia.beanstalkhps.vpn.ipc.IVpnService"
        const val TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 1
        const val TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 2
        const val TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 3
        const val TRANSACTION_restart = IBinder.FIRST_CALL_TRANSACTION + 4

        /** The service behind [binder]: the object itself in this process, a proxy otherwise. */
        @JvmStatic
        fun asInterface(binder: IBinder): IVpnService =
            binder.queryLocalInterface(DESCRIPTOR) as? IVpnService
                ?: VpnServiceStub().also { it.binder = binder }
    }
}
