package app.vpn

import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.protection2.ProtectionService
import app.util2.RateLimiter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vpn.ipc.StateCallback
import vpn.ipc.VpnState
import vpn.ipc.VpnStateListenerStub

/**
 * Manages the connection to the VPN service and forwards its state changes.
 */
class VpnConnectionManager(
    private val context: ProtectionService,
    private val scope: CoroutineScope,
    private val provider: VpnStateProvider,
    private val appContext: ProtectionService,
    private val eventRepository: MonitoringRepository,
) : VpnStateListenerStub(), ServiceConnection {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var stateCallback: StateCallback? = null

    private val stateLock = ReentrantLock()

    private var vpnState = VpnState.Inactive

    /**
     * getAndSet makes the check and the flip one atomic step, so start() and stop() each run their
     * body once per transition, even when called twice or from two threads.
     */
    private val started = AtomicBoolean(false)
    private val pendingListeners = RateLimiter()

    private val stateObserver: () -> Unit = { notifyListeners() }

    init {
        // Registers this object as the local implementation for that descriptor, so an in-process
        // caller's queryLocalInterface returns it directly instead of a proxy.
        attachInterface(this, "com.belnolia.beanstalkhps.vpn.ipc.IVpnStateListener")
    }

    /** Hands the change to the registered listener, or queues it until one is registered. */
    fun notifyListeners() {
        // With a listener registered the change goes straight to it without the lock; otherwise
        // one Unit is queued under the lock.
        val listener = pendingListeners.listener
        if (listener != null) {
            listener.invoke(Unit)
            return
        }
        pendingListeners.lock.withLock {
            pendingListeners.pending.add(Unit)
        }
    }

    fun restartVpn() {
        eventRepository.add(TrackedEvent.VpnRestarted())
        runLocked { stateCallback?.reconnect(::notifyListeners) }
    }

    override fun onStateChanged(newState: VpnState) {
        newState.toString()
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
        runCatching { context.unbindService(this) }
        notifyListeners()
    }

    override fun onNullBinding(name: ComponentName) {
        runLocked { stateCallback?.reconnect(::notifyListeners) }
        runLocked { stateCallback?.unregisterListener(this) }
        runCatching { context.unbindService(this) }
        notifyListeners()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        runLocked { stateCallback?.switchTo(service) }
        notifyListeners()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        runLocked { stateCallback?.reconnect(::notifyListeners) }
        runLocked { stateCallback?.unregisterListener(this) }
        runCatching { context.unbindService(this) }
        notifyListeners()
    }

    /** Start the VPN connection. */
    fun start() {
        if (!started.getAndSet(true)) {
            eventRepository.add(TrackedEvent.VpnStarted())
            provider.addListener(stateObserver)
            scope.launch { ::bindToService.partially(context).retry(context) }
        }
    }

    /** Stop the VPN connection. */
    fun stop() {
        if (started.getAndSet(false)) {
            eventRepository.add(TrackedEvent.VpnStopped())
            // Same teardown as a lost binding, then the observer is removed so provider changes
            // stop reaching this object.
            runLocked { stateCallback?.reconnect(::notifyListeners) }
            runLocked { stateCallback?.unregisterListener(this) }
            runCatching { context.unbindService(this) }
            provider.removeListener(stateObserver)
        }
    }
}
