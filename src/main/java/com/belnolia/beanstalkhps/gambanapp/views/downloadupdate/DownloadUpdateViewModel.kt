/*
 * Drives the in-app update flow. On creation it checks for the latest version and downloads its
 * APK, then moves to Install or RequestInstallPermission depending on whether unknown sources are
 * allowed. Download and installer results become DownloadUpdateState values in stateHolder,
 * exposed as uiState. One-off commands such as launching the installer go through
 * navigationEvents. Each step also stores a notification action in latestNotification and runs it
 * only while isResumed is false, so progress shows either in the dialog or in a notification.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import state.EventChannel
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.action.MessageSender
import app.cache.LayoutAdapter
import app.data.db.ShapeStyler
import app.feature.VanillaVersionChecker
import app.logging.log
import state.StateHolder
import app.notification.BigTextInfoConfig
import app.notification.ChannelId
import app.notification.NotificationHelper
import app.notification.NotificationType
import app.notification.ProgressNotification
import app.notification.PromptNotificationConfig
import app.protection.IntentRepositoryImpl
import app.protection.PermissionRepositoryImpl
import base.BaseViewModel
import app.download.ContentLengthHolder
import app.download.DownloadSkipped
import app.download.DownloadSuccess
import app.download.DownloadResult
import app.install.ApkInstaller
import com.belnolia.beanstalkhps.gambanapp.autoupdate.install.AutoUpdateInstallerEvent
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository

/**
 * ViewModel for [DownloadUpdateDialog]
 */
class DownloadUpdateViewModel(
    context: Context,
    private val latestVersionUseCase: VanillaVersionChecker,
    private val apkDownloader: ShapeStyler,
    private val permissionHelper: LayoutAdapter,
    protectionRepository: ProtectionRepository,
    messageSender: MessageSender,
    internal val preferences: IntentRepositoryImpl,
    internal val featureRepository: FeatureRepository,
    internal val updateEventBus: NotificationHelper,
) : BaseViewModel() {

    /**
     * Events used for observing navigation commands.
     */
    val navigationEvents = EventChannel<DownloadUpdateEvent>(6)

    /**
     * Holder for [DownloadUpdateState]s.
     */
    internal val stateHolder = StateHolder<DownloadUpdateState>(viewModelScope, DownloadUpdateState.Idle)

    /**
     * State flow for listening [DownloadUpdateState] changes.
     */
    val uiState = stateHolder.state

    /**
     * APK file downloaded from [DownloadUpdateViewModel.apkDownloader].
     */
    private var downloadedApk: File? = null

    /**
     * DownloadUpdateClickListener increments this on each retry tap, for downloads and installs
     * alike, and stops retrying once it reaches 2. Nothing in this class resets it.
     */
    internal var retryCount = DEFAULT_VALUE

    /**
     * The installer reports its outcome through onAutoUpdateInstallerEvent, which maps each event
     * to a state.
     */
    internal val autoUpdateInstaller = ApkInstaller(
        context = context,
        scope = viewModelScope,
        protectionRepository = protectionRepository,
        messageSender = messageSender,
        onInstallEvent = ::onAutoUpdateInstallerEvent
    )

    /**
     * Latest notification update; it runs right away only while the dialog is not in front
     * ([isResumed] false), since the dialog shows the progress itself while it is.
     */
    internal var latestNotification: () -> Unit = {}

    /**
     * While true, the notification steps below only store their action in latestNotification
     * instead of running it.
     */
    internal var isResumed: Boolean = false


    init {
        // The download starts as soon as the view model is created, with no user action needed.
        viewModelScope.launch { downloadApk() }
    }

    /**
     * Checks if this application has permissions for installing new APK's. When everything is ok,
     * the state switches to [DownloadUpdateState.Install].
     */
    private fun checkInstallPermission() {
        // If unknown sources are allowed, installation can go ahead; otherwise the install
        // permission must be requested first. The cast assumes the helper's repository is a
        // PermissionRepositoryImpl.
        val installState = when {
            (permissionHelper.permissionRepository as PermissionRepositoryImpl)
                .unknownSourcesChecker.isUnknownSourcesAllowed() -> {
                DownloadUpdateState.Install
            }

            else -> {
                DownloadUpdateState.RequestInstallPermission
            }
        }
        stateHolder.setState(installState)
        // All three update notifications are cleared, so the UpdateReady prompt stored below is
        // the only one that can remain.
        updateEventBus.cancelNotification(NotificationType.UpdateAvailable)
        updateEventBus.cancelNotification(NotificationType.DownloadProgress)
        updateEventBus.cancelNotification(NotificationType.UpdateReady)

        latestNotification = {
            updateEventBus.showNotification(
                kind = NotificationType.UpdateReady,
                channelId = ChannelId.AUTO_UPDATE,
                b = PromptNotificationConfig(updateEventBus)
            )
        }

        // While the dialog is in front, the notification is only stored in latestNotification and not
        // shown; the dialog runs it when it is paused.
        if (!isResumed) latestNotification()
    }

    /**
     * Checks the install permission again once it has been granted.
     */
    fun onPermissionGranted() {
        viewModelScope.launch { checkInstallPermission() }
    }

    /**
     * Method for launching installation dialog. Requires a previously downloaded APK file
     * in [DownloadUpdateViewModel.downloadedApk] field
     */
    fun launchInstallation() {
        // The value is copied to a local val so the null check smart-casts. A null means no
        // download has succeeded yet, and the state becomes DownloadFail.
        val newVersionApk = downloadedApk
        if (newVersionApk != null) {
            // Installing(0) is set before the event is sent, so the screen shows the install at
            // zero percent until progress arrives.
            stateHolder.setState(DownloadUpdateState.Installing(0))
            navigationEvents.send(
                DownloadUpdateEvent.LaunchInstallation(newVersionApk)
            )
        } else {
            stateHolder.setState(DownloadUpdateState.DownloadFail)
        }
    }

    private fun onAutoUpdateInstallerEvent(event: AutoUpdateInstallerEvent) {
        when (event) {
            is AutoUpdateInstallerEvent.Completed -> {
                stateHolder.setState(
                    DownloadUpdateState.Installing(100)
                )
            }

            is AutoUpdateInstallerEvent.Failed -> {
                stateHolder.setState(DownloadUpdateState.InstallFailed)
            }

            is AutoUpdateInstallerEvent.DownloadFailed -> {
                stateHolder.setState(DownloadUpdateState.DownloadFail)
            }

            is AutoUpdateInstallerEvent.Progress -> {
                // Progress is a fraction scaled to a percent and truncated. For example, 0.427
                // becomes 42 and 0.999 becomes 99, so only Completed sets 100.
                stateHolder.setState(
                    DownloadUpdateState.Installing((event.progress * 100).toInt())
                )
            }

            is AutoUpdateInstallerEvent.Cancelled -> {
                stateHolder.setState(DownloadUpdateState.InstallCancelled)
            }
        }
    }

    /**
     * Method which downloads APK for new version of the application. Downloaded application
     * is saved in [DownloadUpdateViewModel.downloadedApk] field.
     */
    internal suspend fun downloadApk() {
        // A failed version check skips the download and ends in DownloadFail below. An Ok value is
        // passed to the downloader.
        val result = latestVersionUseCase.checkVanillaVersion()
        if (result is Ok) {
            val value = result.value
            // flowOn moves the download flow onto the IO dispatcher, while results are handled in
            // the caller's context. collectLatest suspends until the flow completes, so
            // downloadApk returns only after the download ends.
            apkDownloader
                .downloadVersion(value)
                .flowOn(Dispatchers.IO)
                .collectLatest(::onDownloadUpdateResult)
        }

        if (result is Err) {
            stateHolder.setState(DownloadUpdateState.DownloadFail)
        }
    }

    /**
     * Handler method for results returned by [DownloadUpdateViewModel.apkDownloader]
     */
    private fun onDownloadUpdateResult(result: DownloadResult) {
        when (result) {
            is ContentLengthHolder -> {
                stateHolder.setState(
                    DownloadUpdateState.Downloading(result.progress)
                )

                // Each progress result replaces the stored action, so a paused dialog shows only
                // the most recent percentage, captured from this result.
                latestNotification = {
                    updateEventBus.showNotification(
                        kind = NotificationType.DownloadProgress,
                        channelId = ChannelId.AUTO_UPDATE,
                        b = ProgressNotification(
                            progress = result.progress,
                            helper = updateEventBus
                        )
                    )
                }
                if (!isResumed) latestNotification()
            }

            is DownloadSuccess -> {
                // The file is stored before the permission check, because launchInstallation reads
                // it and falls to DownloadFail if it is null.
                downloadedApk = result.apk
                checkInstallPermission()
            }

            else -> {
                // Every result that is neither progress nor success lands here. Only
                // DownloadSkipped is logged as a hash mismatch, but all of these results end in
                // DownloadFail.
                if (result is DownloadSkipped) {
                    log("APK hash doesn't match - AutoUpdate failed")
                }
                stateHolder.setState(DownloadUpdateState.DownloadFail)

                // Clears any progress or ready notification and replaces it with an
                // UpdateAvailable notice on the system channel rather than the auto-update
                // channel.
                latestNotification = {
                    updateEventBus.cancelNotification(NotificationType.UpdateAvailable)
                    updateEventBus.cancelNotification(NotificationType.DownloadProgress)
                    updateEventBus.cancelNotification(NotificationType.UpdateReady)

                    updateEventBus.showNotification(
                        kind = NotificationType.UpdateAvailable,
                        channelId = ChannelId.SYSTEM,
                        b = BigTextInfoConfig(updateEventBus)
                    )
                }

                if (!isResumed) latestNotification()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
