package vpn.ipc

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/**
 * Receiving side of [IVpnStateListener]: unpacks onStateChanged calls that arrive over the
 * binder. A subclass attaches itself as the local interface for [IVpnStateListener.DESCRIPTOR].
 */
abstract class VpnStateListenerStub : Binder(), IVpnStateListener {
    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == IVpnStateListener.TRANSACTION_onStateChanged) {
            data.enforceInterface(IVpnStateListener.DESCRIPTOR)
            onStateChanged(VpnState.CREATOR.createFromParcel(data))
            reply?.writeNoException()
            return true
        }
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        /** The listener behind [binder]: the object itself in this process, a proxy otherwise. */
        @JvmStatic
        fun asInterface(binder: IBinder): IVpnStateListener =
            binder.queryLocalInterface(IVpnStateListener.DESCRIPTOR) as? IVpnStateListener
                ?: Proxy(binder)
    }

    private class Proxy(private val remote: IBinder) : IVpnStateListener {
        override fun asBinder(): IBinder = remote

        override fun onStateChanged(newState: VpnState) {
            val data = Parcel.obtain()
            try {
                data.writeInterfaceToken(IVpnStateListener.DESCRIPTOR)
                newState.writeToParcel(data, 0)
                remote.transact(IVpnStateListener.TRANSACTION_onStateChanged, data, null, FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }
    }
}
