/*
 * Turns a snapshot of the protection setup steps into one screen state and keeps a
 * setup-in-progress flag in step with the screen's life. init loads the steps and raises the flag.
 * Calling loadSteps again refreshes the state, and once every step is done it drops the settings
 * observer and lowers the flag, as onCleared also does. Two nullable fields carry values across
 * loadSteps calls and decide when the last two rows are hidden. The device admin request goes out
 * as two actions through one dispatcher.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import android.os.Build
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.protection.IntentRepositoryImpl as CacheRepository
import app.repository.AppRepositoryImpl as DeviceInfo
import device.info.SettingsObserver
import app.protection.SettingsRepositoryImpl as SettingsRepository
import app.action.ShowDeviceAdminOverlay as DeviceAdminRequest
import app.action.PermissionActivityShown as DeviceAdminRequested
import app.action.MessageSender as DeviceAdminManager
import state.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.altelio.SharedDelegate as SetupFinishUseCase
import app.cache.NotificationParams as SetupStartUseCase
import app.sync.SyncSourceObserver as GetProtectionSetupStepsUseCase
import state.StateHolder as StateStore

class SetupProtectionViewModel(
    private val stepsRepository: GetProtectionSetupStepsUseCase,
    private val protectionRepository: SetupStartUseCase,
    private val deviceAdminRepository: SetupFinishUseCase,
    private val cacheRepository: CacheRepository,
    private val settingsRepository: SettingsRepository,
    private val deviceInfo: DeviceInfo,
    private val deviceAdminManager: DeviceAdminManager,
    private val scope: CoroutineScope
) : BaseViewModel() {

    val events = EventChannel<SetupProtectionEvent>(6)
    /**
     * Starts from a default SetupProtectionState, and each completed loadSteps replaces the whole
     * state rather than single fields.
     */
    private val stateFlow = StateStore(viewModelScope, SetupProtectionState())

    val state = stateFlow.state

    /** The broadcast channel to the protection service: overlays and setup results go through it. */
    val overlays get() = deviceAdminManager
    val actions get() = deviceAdminManager

    /** Intents of the system permission screens the steps open. */
    val permissions get() = cacheRepository

    private val callback = SetupProtectionViewModelCallback(this)

    /**
     * Both calls launch on the injected scope, so init returns before the steps are read, and the
     * flag write is not ordered against the load.
     */
    fun init() {
        loadSteps()
        scope.launch {
            protectionRepository.repository.setPerformingSetup(true)
        }
    }

    /**
     * Nulling the field after unregistering keeps a later all-done loadSteps from unregistering
     * the same observer again. The flag is lowered through deviceAdminRepository, while init
     * raised it through protectionRepository.
     */
    override fun onCleared() {
        contentObserver?.let { observer ->
            observer.source.context.contentResolver.unregisterContentObserver(observer)
        }
        contentObserver = null
        scope.launch {
            deviceAdminRepository.repository.setPerformingSetup(false)
        }
    }

    /**
     * Set on the first loadSteps and afterwards only ever moved to false, so once false it stays
     * false: a sequence of true, false, true leaves false.
     */
    private var protectionEnabled: Boolean? = null
    private var setupEnabled: Boolean? = null
    var contentObserver: SettingsObserver? = null

    fun loadSteps() {
        scope.launch {
            val steps = stepsRepository.invoke()
            val protectionEnabled = steps.privateDnsAllowed
            if (this@SetupProtectionViewModel.protectionEnabled == null || !protectionEnabled) {
                this@SetupProtectionViewModel.protectionEnabled = protectionEnabled
            }
            val setupEnabled = steps.allaRixPerformed
            if (this@SetupProtectionViewModel.setupEnabled == null || !setupEnabled) {
                this@SetupProtectionViewModel.setupEnabled = setupEnabled
            }


            // The order is fixed because getStatus indexes into it: 0 accessibility through 5 private
            // DNS.
            val tasksFulfilled = listOf(
                steps.accessibilityEnabled,
                steps.deviceAdminActive,
                steps.localVpnEnabled,
                steps.batteryOptimizationIgnored,
                steps.allaRixPerformed,
                steps.privateDnsAllowed
            )


            // Gives -1 when every step is done, which allDone tests.
            val firstNotDone = tasksFulfilled.indexOfFirst { isDone ->

                // As long as it's true we continue looping to the next step,
                // when not true, pick the first possible one
                return@indexOfFirst !isDone
            }

            val allDone = firstNotDone == -1

            // With firstNotDone = 2 and steps 0 to 5 as true, true, false, false, true, false,
            // steps 0, 1 and 4 are Done, step 2 is Ready, and steps 3 and 5 are Idle. When allDone
            // is true, every step is Done.
            fun getStatus(step: Int): ButtonState {
                val isDone = tasksFulfilled[step]
                return when {
                    allDone -> ButtonState.Done
                    isDone -> ButtonState.Done
                    step == firstNotDone -> ButtonState.Ready
                    step > firstNotDone -> ButtonState.Idle
                    else -> ButtonState.Done
                }
            }

            // Cancel the listener if all done
            if (allDone) {
                contentObserver?.let { observer ->
                    observer.source.context.contentResolver.unregisterContentObserver(observer)
                }
                contentObserver = null

                scope.launch {
                    deviceAdminRepository.repository.setPerformingSetup(false)
                }
            }

            // Indexes 4 and 5 match allaRixPerformed and privateDnsAllowed in tasksFulfilled.
            val seePasswordState: ButtonState = getStatus(4)
                .takeIf { this@SetupProtectionViewModel.setupEnabled != true || it != ButtonState.Done }
                ?: ButtonState.Hide

            val protectionsState: ButtonState = getStatus(5)
                .takeIf { this@SetupProtectionViewModel.protectionEnabled != true || it != ButtonState.Done }
                ?: ButtonState.Hide
            // Shown only when deviceInfo.isEnabled() is true on API 33 or later. Its status
            // follows step 0 but is only ever Done or Ready, never Idle.
            val deviceAdminEligible = deviceInfo.isEnabled()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            val deviceAdminRow = if (deviceAdminEligible) {
                if (getStatus(0) == ButtonState.Done) ButtonState.Done else ButtonState.Ready
            } else {
                ButtonState.Hide
            }

            stateFlow.setState(
                SetupProtectionState(
                    deviceAdminRow,
                    getStatus(0),
                    getStatus(1),
                    getStatus(2),
                    getStatus(3),
                    seePasswordState,
                    protectionsState,
                    allDone
                )
            )
        }

    }

    /**
     * Both dispatches run in this order within one coroutine on the injected scope.
     */
    fun onDeviceAdminRequested() {
        scope.launch {
            deviceAdminManager.dispatch(DeviceAdminRequest)
            deviceAdminManager.dispatch(DeviceAdminRequested)
        }
    }

}
