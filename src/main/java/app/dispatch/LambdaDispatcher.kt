/*
 * Routes a one-argument function call to one of three handlers picked by kind, using the receiver
 * stored by FunctionReferenceImpl. Kind 0 rebuilds length-prefixed packets from incoming byte
 * buffers on a PacketReader and hands each finished packet to the request waiting on its id. Kind
 * 5 reacts to an app action sent to ProtectionService, sometimes replying through EventBusHolder.
 * Any other kind starts getGuidedSetups as a suspend call on the caller's continuation. The
 * reader's partialPacket and lenBuffer persist between calls, so a packet split across several
 * buffers is finished by later calls.
 */
package app.dispatch

import app.action.ActivityEventWrapper
import app.allarix.AdditionalSetupCoordinator
import app.action.AppAction
import app.action.BatteryOptimizationsIgnored
import app.action.DeviceAdminActivated
import app.action.DeviceAdminRemovalAttempted
import app.action.DisableAll
import app.action.EventBusHolder
import app.action.ForegroundApp
import app.action.GetRecentEvents
import app.action.GetRecentEventsResult
import app.action.HideOverlay
import app.action.MigrateFromLegacy
import app.action.PerformAllaRix
import app.action.PermissionActivityShown
import app.action.PingService
import app.action.PingServiceAck
import app.action.PingVpn
import app.action.PingVpnAck
import app.action.RequestTemporaryProtectionDisability
import app.action.RequestTemporaryProtectionDisabilityAck
import app.action.ResumeProtection
import app.action.ShowBatteryOptimizationOverlay
import app.action.ShowDeviceAdminOverlay
import app.action.ShowPrivateDnsOverlay
import app.action.ShowVpnOverlay
import app.action.VpnPermissionGranted
import app.protection.DeviceProtectionRepository
import app.protection2.ProtectionService
import app.util.PacketHeader
import app.util.PendingCallback
import vpn.ipc.VpnState
import com.belnolia.beanstalkhps.domain.model.protection.AdditionalSetup
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import java.nio.ByteBuffer
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Shared function reference; [kind] selects which receiver method is invoked.
 */
class LambdaDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Each kind expects a fixed receiver type and argument type. A mismatched kind or argument
     * throws ClassCastException. Every kind other than 0 and 5 falls through to the else branch;
     * the other kinds are in LambdaDispatcherRoles, which is not built.
     */
    override fun invoke(p1: Any?): Any? {
        // For example kind 3 reaches the else branch, so its argument must be a Continuation and
        // its receiver an AdditionalSetupCoordinator.
        return when (kind) {
            // PacketReader
            0 -> vpnReceiverReceive(p1 as ByteBuffer)
            // ActivityEventWrapper
            5 -> protectionServiceHandleProtectionAction(p1 as ActivityEventWrapper)
            else -> additionalSetupCoordinatorGetAdditionalSetups(p1 as Continuation<Any?>)
        }
    }

    /**
     * Each loop pass does one step: store a length byte, allocate the packet once the length is
     * complete, or copy as many body bytes as are available. If lenBuffer holds two bytes and the
     * input is 00 03 41 42, two passes store the length, the third allocates 3 bytes, and the
     * fourth copies 41 42, leaving one byte for the next call.
     */
    private fun vpnReceiverReceive(buffer: ByteBuffer) {
        val receiver = this.receiver as PacketReader
        val bufarr = buffer.array()
        bufarr.contentToString()
        while (buffer.remaining() > 0) {
            val packet = receiver.partialPacket
            val lenBuf = receiver.lenBuffer
            // The length prefix is gathered one byte at a time until lenBuffer is full.
            if (packet == null && lenBuf.remaining() > 0) {
                lenBuf.put(buffer.get())
                continue
            }
            // Flip makes the stored bytes readable and clear readies lenBuffer for the next
            // prefix; with a zero length, the empty packet only completes once more input arrives,
            // because the loop needs remaining bytes.
            if (receiver.partialPacket == null && lenBuf.remaining() == 0) {
                lenBuf.flip()
                val newLength = lenBuf.short.toInt()
                buffer.remaining()
                receiver.partialPacket = PartialPacket(ByteBuffer.allocate(newLength))
                lenBuf.clear()
                continue
            }
            // The copy reads from the backing array at the current position, and the position is
            // moved by hand because put from an array does not advance the source buffer.
            if ((receiver.partialPacket?.packetBuffer?.remaining() ?: 0) > 0) {
                val received = minOf(receiver.partialPacket!!.packetBuffer.remaining(), buffer.remaining())
                buffer.remaining()
                receiver.partialPacket!!.packetBuffer.remaining()
                receiver.partialPacket!!.packetBuffer.put(bufarr, buffer.position(), received)
                buffer.position(buffer.position() + received)
            }
            // There is no continue after the copy, so a packet filled in this pass is completed in
            // the same pass.
            if (receiver.partialPacket?.packetBuffer?.remaining() == 0) {
                val packetBuffer = receiver.partialPacket!!.packetBuffer
                try {
                    // The packet's int header is its id; removing it from pending means each id is
                    // answered at most once, and packets with no waiting request are dropped.
                    val pkt = PacketHeader(packetBuffer.array())
                    val packetId = pkt.intHeader.value
                    val pending = receiver.pending.remove(packetId)
                    if (pending != null) {
                        val callback = pending.pendingCallback
                        // hand the parsed packet to the waiting request
                        PendingCallback.RESULT_UPDATER.compareAndSet(callback, PendingCallback.NO_RESULT, pkt)
                        // The result is set only if none was stored yet, and signal then wakes the
                        // waiting side.
                        callback.signal()
                    }
                } catch (t: Throwable) {
                    val hex = packetBuffer.array().joinToString("") { "%02x".format(it) }
                    mapOf("packet" to hex)
                }
                // Clearing partialPacket returns the reader to the length phase.
                receiver.partialPacket = null
            }
        }
    }
    
    /**
     * Actions that expect an answer get it through EventBusHolder.reply on the same wrapper;
     * unmatched actions do nothing.
     */
    private fun protectionServiceHandleProtectionAction(a: ActivityEventWrapper) {
        val receiver = this.receiver as ProtectionService
        val action = a.action
        Objects.toString(action)
        val b = action as AppAction
        when (b) {
            PingService -> {
                EventBusHolder.reply(receiver, a, PingServiceAck)
            }
            ResumeProtection -> {
                // A null pausedUntil ends any pause set by RequestTemporaryProtectionDisability.
                receiver.protectionPause().pausedUntil = null
            }
            ForegroundApp -> {
                receiver.openApp(2)
            }
            GetRecentEvents -> {
                val events = receiver.monitoringRepository.getRecent()
                EventBusHolder.reply(receiver, a, GetRecentEventsResult(events))
            }
            ShowVpnOverlay -> {
                receiver.applyAdditionalSetup(AdditionalSetup.VPN)
            }
            ShowDeviceAdminOverlay -> {
                receiver.applyAdditionalSetup(AdditionalSetup.DeviceAdmin)
            }
            ShowBatteryOptimizationOverlay -> {
                receiver.applyAdditionalSetup(AdditionalSetup.BatteryOptimizations)
            }
            ShowPrivateDnsOverlay -> {
                receiver.applyAdditionalSetup(AdditionalSetup.PrivateDns)
            }
            HideOverlay -> {
                val additionalSetupCoordinator = receiver.additionalSetupCoordinator
                val overlayController = additionalSetupCoordinator.overlayController
                val lock = overlayController.lock
                // The overlay is removed while holding the controller's lock.
                lock.lock()
                overlayController.removeOverlay()
                lock.unlock()
            }
            VpnPermissionGranted, BatteryOptimizationsIgnored, DeviceAdminActivated, PermissionActivityShown -> {
                val processor = receiver.additionalSetupCoordinator
                // A setup step completes only when the action matches the setup in progress, so
                // DeviceAdminActivated during the VPN setup is ignored; PermissionActivityShown
                // completes its own signal whenever any setup is active.
                if (processor.currentSetup == AdditionalSetup.DeviceAdmin && b == DeviceAdminActivated) {
                    processor.setupStepCompleted.complete(Unit)
                } else if (processor.currentSetup == AdditionalSetup.VPN && b == VpnPermissionGranted) {
                    processor.setupStepCompleted.complete(Unit)
                } else if (processor.currentSetup == AdditionalSetup.BatteryOptimizations && b == BatteryOptimizationsIgnored) {
                    processor.setupStepCompleted.complete(Unit)
                } else if (processor.currentSetup != null && b == PermissionActivityShown) {
                    processor.permissionActivityShown.complete(Unit)
                }

                // The VPN monitor refreshes on a granted permission whatever setup is current.
                if (action == VpnPermissionGranted) {
                    receiver.vpnMonitor.refresh()
                }
            }
            PerformAllaRix -> {
                // The suspend work runs in the service scope, so this handler returns at once.
                receiver.serviceScope().launch { receiver.performAllaRix() }
            }
            MigrateFromLegacy -> {
                receiver.serviceScope().launch { receiver.migrateFromLegacy() }
            }
            RequestTemporaryProtectionDisability -> {
                // The pause lasts 30000 ms, so at a current time of 1000 pausedUntil becomes
                // 31000, and the ack is sent after it is set.
                receiver.protectionPause().pausedUntil = System.currentTimeMillis() + 30000L
                EventBusHolder.reply(receiver, a, RequestTemporaryProtectionDisabilityAck)
            }
            DeviceAdminRemovalAttempted -> {
                receiver.track(TrackedEvent.ProtectionTriggered(receiver.javaClass.simpleName, "DeviceAdminRemovalAttempted"))
            }
            DisableAll -> {
                receiver.disableAll()
            }
            PingVpn -> {
                val vpnMonitor = receiver.vpnMonitor
                // No reply is sent unless the VPN is Up, so the sender gets no ack otherwise.
                if (vpnMonitor.state == VpnState.Up) {
                    EventBusHolder.reply(receiver, a, PingVpnAck)
                }
            }
            else -> {}
        }
        
    }
    
    /**
     * The repository call runs on the given continuation and returns either its result or the
     * suspension marker, which invoke passes back unchanged.
     */
    private fun additionalSetupCoordinatorGetAdditionalSetups(continuation: Continuation<Any?>): Any? {
        val repository = (this.receiver as AdditionalSetupCoordinator).protectionRepository as DeviceProtectionRepository
        return repository::getGuidedSetups.startCoroutineUninterceptedOrReturn(continuation)
    }
}
