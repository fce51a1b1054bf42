package com.belnolia.beanstalkhps.vpn.ipc

import android.os.IBinder
import android.os.Parcel
import vpn.ipc.IVpnStateListener

/**
 * Calls an [IVpnService] that lives behind [binder], packing each call into a transaction.
 */
class VpnServiceStub : IVpnService {
    lateinit var binder: IBinder

    override fun asBinder(): IBinder = binder

    override fun register(listener: IVpnStateListener) =
        call(IVpnService.TRANSACTION_register) { it.writeStrongBinder(listener.asBinder()) }

    override fun unregister(listener: IVpnStateListener) =
        call(IVpnService.TRANSACTION_unregister) { it.writeStrongBinder(listener.asBinder()) }

    override fun start() = call(IVpnService.TRANSACTION_start) {}

    override fun stop() = call(IVpnService.TRANSACTION_stop) {}

    override fun restart() = call(IVpnService.TRANSACTION_restart) {}

    private fun call(code: Int, write: (Parcel) -> Unit) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(IVpnService.DESCRIPTOR)
            write(data)
            binder.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
