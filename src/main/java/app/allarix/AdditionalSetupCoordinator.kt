package app.allarix

import android.accessibilityservice.AccessibilityService
import android.app.Service
import android.content.Intent
import app.protection.DeviceProtectionRepository
import app.protection.PrivateDnsRepositoryImpl
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.domain.model.protection.AdditionalSetup
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import app.allarix.AllaRixController as GuideController
import com.belnolia.beanstalkhps.accessibility.ui.BatteryPermissionActivity
import com.belnolia.beanstalkhps.accessibility.ui.DeviceAdminPermissionActivity
import com.belnolia.beanstalkhps.accessibility.ui.VpnPermissionActivity
import messaging.notification.ProtectionRepository
import java.util.concurrent.locks.ReentrantReadWriteLock

class AdditionalSetupCoordinator(
    private val context: Service,
    private val accessibilityService: ProtectionService,
    val protectionRepository: ProtectionRepository,
    private val stepRunner: PrivateDnsRepositoryImpl,
) {

    val setupOverlay = SetupOverlay(context)
    var setupConfig: AdditionalSetup? = null
    var guideController: GuideController? = null
    @Volatile
    private var inProgress: Boolean = false

    /**
     * Any failed check means setup is needed; an enabled VPN also counts.
     */
    private suspend fun isSetupRequired(): Boolean {
        val repo = this.protectionRepository as DeviceProtectionRepository
        return when {
            !repo.isNotPrivateDnsHostname() -> true
            !repo.isBatteryOptimizationIgnored() -> true
            !repo.isDeviceAdminActive() -> true
            else -> repo.isLocalVpnConsentMissing()
        }
    }

    private val stateLock = ReentrantReadWriteLock()

    var statusFlow: CompletableDeferred<Unit> = CompletableDeferred()
    var progressFlow: CompletableDeferred<Unit> = CompletableDeferred()

    // The names the service's request handler uses: the overlay, the setup in progress, and the
    // step's two waits (the permission screen was shown; the step was completed).
    val overlayController: SetupOverlay get() = setupOverlay
    val currentSetup: AdditionalSetup? get() = setupConfig
    val permissionActivityShown: CompletableDeferred<Unit> get() = statusFlow
    val setupStepCompleted: CompletableDeferred<Unit> get() = progressFlow

    private fun deviceAdminStep() = GuidedStepDef(AdditionalSetup.DeviceAdmin,
        Intent(context, DeviceAdminPermissionActivity::class.java), SetupStepType.WithPermissionActivity)

    private fun vpnStep() = GuidedStepDef(AdditionalSetup.VPN,
        Intent(context, VpnPermissionActivity::class.java), SetupStepType.WithPermissionActivity)

    private fun batteryOptimizationsStep() = GuidedStepDef(AdditionalSetup.BatteryOptimizations,
        Intent(context, BatteryPermissionActivity::class.java), SetupStepType.WithPermissionActivity)

    // Private DNS has no public settings action of its own; it sits in the network settings.
    private fun privateDnsStep() = GuidedStepDef(AdditionalSetup.PrivateDns,
        Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), SetupStepType.SettingsScreen)

    private fun needsDeviceAdminSetup() = !(protectionRepository as DeviceProtectionRepository).isDeviceAdminActive()
    private suspend fun needsVpnSetup() = (protectionRepository as DeviceProtectionRepository).isLocalVpnConsentMissing()
    private fun needsBatteryOptimizationsSetup() = !(protectionRepository as DeviceProtectionRepository).isBatteryOptimizationIgnored()
    private fun needsPrivateDnsSetup() = !(protectionRepository as DeviceProtectionRepository).isNotPrivateDnsHostname()


    suspend fun runSetupLocked() {
        val read = stateLock.readLock()
        // Read holds have to be released before the write lock can be taken
        val readCount = if (stateLock.writeHoldCount == 0) stateLock.readHoldCount else 0
        repeat(readCount) { read.unlock() }
        val write = stateLock.writeLock()
        write.lock()
        try {
            // Returning here still runs the finally block, so the lock and read holds are
            // restored.
            if (inProgress) return
            if (!isSetupRequired())
                return
            inProgress = true
            runSetupSteps()
            inProgress = false
        } finally {
            // Read holds are taken back while the write lock is still held, which
            // ReentrantReadWriteLock allows as a downgrade; taking them after the unlock could
            // block behind another writer.
            repeat(readCount) { read.lock() }
            write.unlock()
        }
    }

    private suspend fun runSetupSteps() {
                val repo = this.protectionRepository as DeviceProtectionRepository
                // Steps go in this order: device admin, VPN, battery optimizations, private DNS.
                when {
                    !repo.isDeviceAdminActive() -> {
                        runSetupStep(
                            step = ::deviceAdminStep,
                            needsSetup = ::needsDeviceAdminSetup
                        )
                    }
                    repo.isLocalVpnConsentMissing() -> {
                        runSetupStep(
                            step = ::vpnStep,
                            needsSetup = ::needsVpnSetup
                        )
                    }
                    !repo.isBatteryOptimizationIgnored() -> {
                        runSetupStep(
                            step = ::batteryOptimizationsStep,
                            needsSetup = ::needsBatteryOptimizationsSetup
                        )
                    }
                    !repo.isNotPrivateDnsHostname() -> {
                        runSetupStep(
                            step = ::privateDnsStep,
                            needsSetup = ::needsPrivateDnsSetup
                        )
                    }
                    else -> {
                        setupOverlay.reset()
                        setupConfig = null
                    }
                }

    }

    private suspend fun runSetupStep(
        step: suspend () -> GuidedStepDef,
        needsSetup: suspend () -> Boolean
    ) {
        with(step()) {
            setupConfig = setup
            setupOverlay.reset()
            accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
            delay(2000)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Fresh deferreds are made before the launch, so a completion left over from an
            // earlier step cannot end this step's waits.
            statusFlow = CompletableDeferred()
            progressFlow = CompletableDeferred()
            context.startActivity(intent)
            setupOverlay.show(setup)
            if (type == SetupStepType.WithPermissionActivity) {
                // Reopen the step until it reports back or is no longer needed
                while (withTimeoutOrNull(5000) { statusFlow.await() } == null) {
                    if (!needsSetup()) break
                    context.startActivity(intent)
                }
            }
            // Later relaunches drop CLEAR_TASK so that reopening the screen keeps its existing
            // task.
            intent.flags = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK.inv()
            // Waits up to 45000 ms per round, reopening the screen and overlay until progress is
            // reported or the step is no longer needed.
            while (withTimeoutOrNull(45000) { progressFlow.await() } == null) {
                if (!needsSetup()) break
                context.startActivity(intent)
                setupOverlay.show(setup)
            }
        }
        // Checks again from the top and runs the next unmet step; the chain stops only at the else
        // branch, once all checks pass.
        runSetupSteps()
    }
}
