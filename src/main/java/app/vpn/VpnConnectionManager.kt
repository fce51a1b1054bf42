package app.vpn

import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vpn.ipc.StateCallback
import vpn.ipc.VpnState
import vpn.ipc.VpnStateListenerStub

/**
 * Manages the connection to the VPN service and forwards its state changes.
 */
class VpnConnectionManager(
    internal val context: Context,
    private val scope: CoroutineScope,
    private val provider: VpnStateProvider,
    internal val appContext: Context,
    private val eventRepository: MonitoringRepository,
) : VpnStateListenerStub(), ServiceConnection {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var stateCallback: StateCallback? = StateCallback(this)

    private val stateLock = ReentrantLock()

    private var vpnState = VpnState.Inactive

    /** The latest state the VPN service reported. */
    val state: VpnState get() = vpnState

    /**
     * getAndSet makes the check and the flip one atomic step, so start() and stop() each run their
     * body once per transition, even when called twice or from two threads.
     */
    internal val started = AtomicBoolean(false)
    /** Wakes the monitor loop; changes that come while it works are merged into one. */
    internal val retryTrigger = Channel<Unit>(Channel.CONFLATED)

    private val stateObserver: () -> Unit = { notifyListeners() }

    init {
        // Registers this object as the local implementation for that descriptor, so an in-process
        // caller's queryLocalInterface returns it directly instead of a proxy.
        attachInterface(this, "com.belnolia.beanstalkhps.vpn.ipc.IVpnStateListener")
    }

    /** Wakes the monitor loop, which checks the binding and the VPN state again. */
    fun notifyListeners() {
        retryTrigger.trySend(Unit)
    }

    /**
     * Runs while started: binds the VPN service when no binding is up, and restarts the VPN when
     * it has failed or was stopped from outside. Passes are at least 1000 ms apart.
     */
    private suspend fun monitor() {
        while (started.get()) {
            if (stateCallback?.isConnected != true) {
                runCatching {
                    appContext.bindService(
                        Intent(appContext, BelnoliaVpnService::class.java), this, Context.BIND_AUTO_CREATE
                    )
                }
            } else if (vpnState == VpnState.Failed || vpnState == VpnState.Stopped) {
                runLocked { stateCallback?.reconnect(::notifyListeners) }
            }
            retryTrigger.receive()
            delay(1000L)
        }
    }

    /**
     * The VPN permission was just granted: a VPN that waited for it starts again; otherwise the
     * binding and the VPN state are checked again.
     */
    fun refresh() = if (vpnState == VpnState.PermissionRequired) restartVpn() else notifyListeners()

    fun restartVpn() {
        eventRepository.add(TrackedEvent.VpnRestarted())
        runLocked { stateCallback?.reconnect(::notifyListeners) }
    }

    override fun onStateChanged(newState: VpnState) {
        vpnState = newState
        notifyListeners()
    }

    /**
     * Any exception from the block is swallowed and turned into a notification, so the next
     * teardown step still runs. In onBindingDied a failing reconnect still lets unregister and
     * unbind go ahead.
     */
    fun runLocked(block: () -> Unit) {
        try {
            stateLock.withLock { block() }
        } catch (e: Exception) {
            notifyListeners()
        }
    }

    override fun onBindingDied(name: ComponentName) {
        runLocked { stateCallback?.reconnect(::notifyListeners) }
        runLocked { stateCallback?.unregisterListener(this) }
        // unbindService throws when the connection is not bound, so this step must not abort the
        // handler.
        runCatching { appContext.unbindService(this) }
        notifyListeners()
    }

    override fun onNullBinding(name: ComponentName) {
        runLocked { stateCallback?.reconnect(::notifyListeners) }
        runLocked { stateCallback?.unregisterListener(this) }
        runCatching { appContext.unbindService(this) }
        notifyListeners()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        runLocked { stateCallback?.switchTo(service) }
        notifyListeners()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        runLocked { stateCallback?.reconnect(::notifyListeners) }
        runLocked { stateCallback?.unregisterListener(this) }
        runCatching { appContext.unbindService(this) }
        notifyListeners()
    }

    /** Start the VPN connection. */
    fun start() {
        if (!started.getAndSet(true)) {
            eventRepository.add(TrackedEvent.VpnStarted())
            provider.addListener(stateObserver)
            scope.launch { monitor() }
            notifyListeners()
        }
    }

    /** Stop the VPN connection. */
    fun stop() {
        if (started.getAndSet(false)) {
            eventRepository.add(TrackedEvent.VpnStopped())
            // Same teardown as a lost binding, after the VPN is stopped; then the observer is
            // removed so provider changes stop reaching this object.
            runLocked { stateCallback?.stop() }
            runLocked { stateCallback?.unregisterListener(this) }
            runCatching { appContext.unbindService(this) }
            provider.removeListener(stateObserver)
            notifyListeners()
        }
    }
}
