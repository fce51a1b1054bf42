package app.vpn2

import android.os.ParcelFileDescriptor
import java.util.concurrent.Semaphore
import vpn.ipc.VpnState

/**
 * Holds the tunnel for one [VpnConfig]: [worker] establishes it, keeps it open until
 * [stopSignal] is released, then closes it.
 */
class VpnThread(
    private val host: VpnHost,
    private val config: VpnConfig,
    private val builder: VpnBuilder,
) {
    val stopSignal = Semaphore(0)

    val worker = Thread({ run() }, "VpnThread")

    private fun run() {
        host.onVpnStateChanged(VpnState.Establishing)
        val tunnel: ParcelFileDescriptor? = try {
            builder.establish(host, config)
        } catch (e: Exception) {
            null
        }
        if (tunnel == null) {
            host.onVpnStateChanged(VpnState.Failed)
            return
        }
        host.onVpnStateChanged(VpnState.Up)
        try {
            stopSignal.acquireUninterruptibly()
        } finally {
            runCatching { tunnel.close() }
            host.onVpnStateChanged(VpnState.Stopped)
        }
    }
}
