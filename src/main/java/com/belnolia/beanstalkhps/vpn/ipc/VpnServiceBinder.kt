package com.belnolia.beanstalkhps.vpn.ipc

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import vpn.ipc.IVpnStateListener
import vpn.ipc.VpnStateListenerStub

/**
 * Receiving side of [IVpnService], returned by the VPN service's onBind: unpacks the calls
 * that arrive over the binder.
 */
abstract class VpnServiceBinder : Binder(), IVpnService {
    init {
        attachInterface(this, IVpnService.DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code < IVpnService.TRANSACTION_register || code > IVpnService.TRANSACTION_restart) {
            return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface(IVpnService.DESCRIPTOR)
        when (code) {
            IVpnService.TRANSACTION_register -> register(readListener(data))
            IVpnService.TRANSACTION_unregister -> unregister(readListener(data))
            IVpnService.TRANSACTION_start -> start()
            IVpnService.TRANSACTION_stop -> stop()
            IVpnService.TRANSACTION_restart -> restart()
        }
        reply?.writeNoException()
        return true
    }

    private fun readListener(data: Parcel): IVpnStateListener =
        VpnStateListenerStub.asInterface(requireNotNull(data.readStrongBinder()))
}
