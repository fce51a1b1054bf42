/*
 * Shows the app-update download and install flow as a dialog fragment and passes the user's
 * actions back to the update view model. In onCreate it subscribes to the view model's state
 * stream and its one-shot navigation events, and registers the installer's result callback, which
 * onDestroy unregisters. Each state picks a layout, a progress display and exactly one title, text
 * and button by view id. Clicks are handed to DownloadUpdateClickListener with a numeric action
 * code. onResume and onPause keep the view model's isResumed flag current, and onResume re-runs
 * the permission step when the state calls for it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogDownloadUpdateBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents
import app.notification.NotificationType
import app.platform.PlatformHelper
import permission.PermissionRequester
import progress.ProgressPercent
import progress.ProgressStateBase
import progress.ProgressStatus
import views.setVisibleIf
import javax.inject.Inject

@AndroidEntryPoint
class DownloadUpdateDialog : Hilt_DownloadUpdateDialog() {

    /**
     * Assigned in onCreateView, and every UI helper below reads it, so they must only run once the
     * view exists.
     */
    lateinit var binding: DialogDownloadUpdateBinding
    val viewModel: DownloadUpdateViewModel by viewModels()

    @Inject lateinit var permissionRequester: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.uiState, ::onDownloadUpdateState)
        observeEvents(viewModel.navigationEvents.flow, ::onDownloadUpdateEvent)
        // Uses the activity's result registry, so install results reach the view model's
        // installer; the launcher this creates is unregistered in onDestroy.
        viewModel.autoUpdateInstaller.setResultCallback(requireActivity().activityResultRegistry)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogDownloadUpdateBinding.inflate(inflater, container, false)
        binding.root.init()
        binding.root.applyDelegate()

        // Touches outside the dialog do not dismiss it; the safe call skips this when no dialog is
        // attached.
        dialog?.setCanceledOnTouchOutside(false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launcher is nullable, so nothing happens if it was never created.
        viewModel.autoUpdateInstaller.resultLauncher?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnInstall.setOnClickListener(this::onUpdateClick)
        // All three retry buttons share one handler, which tells them apart by view id.
        binding.btnRetryDownload.setOnClickListener(this::onRetryClick)
        binding.btnRetryInstallCancel.setOnClickListener(this::onRetryClick)
        binding.btnRetryInstallFail.setOnClickListener(this::onRetryClick)
        binding.btnGrantPermission.setOnClickListener(this::onGrantClick)

        // Link taps in the failure and cancelled texts open the support destination.
        binding.tvDownloadFail.setOnLinkClickListener(::onStartUpdateClick)
        binding.tvInstallFail.setOnLinkClickListener(::onStartUpdateClick)
        binding.tvInstallCancelled.setOnLinkClickListener(::onStartUpdateClick)
    }

    fun showErrorLayout() {
        binding.root.showErrorLayout()
    }

    fun showInstallLayout() {
        binding.root.showInstallLayout()
    }

    fun showPermissionLayout() {
        binding.root.showPermissionLayout()
    }

    fun setProgressState(state: ProgressStateBase) {
        binding.progress.state = state
    }

    /**
     * Shows only the text whose id matches and hides the other six; an id not in the list hides
     * all of them, e.g. R.id.tvSuccess leaves only tvSuccess visible.
     */
    fun updateTextVisibility(@IdRes viewId: Int) {
        listOf(
            binding.tvDownloading,
            binding.tvSuccess,
            binding.tvInstall,
            binding.tvPermission,
            binding.tvDownloadFail,
            binding.tvInstallFail,
            binding.tvInstallCancelled,
        ).forEach { it.setVisibleIf(it.id == viewId) }
    }

    /**
     * Visibility follows the id, but enabled is applied to all six buttons, hidden ones included;
     * for Idle, btnInstall is shown but disabled.
     */
    fun updateButtons(@IdRes viewId: Int, enabled: Boolean) {
        listOf(
            binding.btnInstall,
            binding.btnInstalling,
            binding.btnRetryDownload,
            binding.btnRetryInstallCancel,
            binding.btnRetryInstallFail,
            binding.btnGrantPermission,
        ).forEach {
            it.setVisibleIf(it.id == viewId)
            it.isEnabled = enabled
        }
    }

    /**
     * Same id-matching rule as the texts, applied to the seven titles.
     */
    fun updateTitleVisibility(@IdRes viewId: Int) {
        listOf(
            binding.tvDownloadingTitle,
            binding.tvSuccessTitle,
            binding.tvInstallTitle,
            binding.tvPermissionTitle,
            binding.tvDownloadFailTitle,
            binding.tvInstallFailTitle,
            binding.tvInstallCancelledTitle,
        ).forEach { it.setVisibleIf(it.id == viewId) }
    }

    /**
     * Every state except Downloading sets the title, text and buttons together, so switching
     * states never leaves two titles or two buttons visible.
     */
    private fun onDownloadUpdateState(state: DownloadUpdateState) {
        when (state) {
            is DownloadUpdateState.Idle -> {
                setProgressState(ProgressStatus.Loading)
                binding.root.setHeight(15)
                updateTitleVisibility(R.id.tvDownloadingTitle)
                updateTextVisibility(R.id.tvDownloading)
                updateButtons(R.id.btnInstall, false)
            }
            is DownloadUpdateState.Downloading -> {
                // Only the progress changes here, so the title, text and disabled install button
                // set up by Idle stay on screen while the percentage updates.
                binding.progress.state = ProgressPercent(state.progress)
            }
            is DownloadUpdateState.RequestInstallPermission -> {
                // Shares the permission layout and Warning status with InstallCancelled; only the
                // title, text and button differ.
                showPermissionLayout()
                setProgressState(ProgressStatus.Warning)
                updateTitleVisibility(R.id.tvPermissionTitle)
                updateTextVisibility(R.id.tvPermission)
                updateButtons(R.id.btnGrantPermission, true)
            }
            is DownloadUpdateState.Install -> {
                showInstallLayout()
                setProgressState(ProgressStatus.Success)
                updateTitleVisibility(R.id.tvSuccessTitle)
                updateTextVisibility(R.id.tvSuccess)
                updateButtons(R.id.btnInstall, true)
            }
            is DownloadUpdateState.Installing -> {
                showInstallLayout()
                updateTitleVisibility(R.id.tvInstallTitle)
                updateTextVisibility(R.id.tvInstall)
                updateButtons(R.id.btnInstalling, false)
                // The percentage replaces the progress state here instead of a ProgressStatus, so
                // it tracks install progress.
                binding.progress.state = ProgressPercent(state.progress)
            }
            is DownloadUpdateState.InstallCancelled -> {
                showPermissionLayout()
                setProgressState(ProgressStatus.Warning)
                updateTitleVisibility(R.id.tvInstallCancelledTitle)
                updateTextVisibility(R.id.tvInstallCancelled)
                updateButtons(R.id.btnRetryInstallCancel, true)
            }
            is DownloadUpdateState.DownloadFail -> {
                showErrorLayout()
                setProgressState(ProgressStatus.Error)
                updateTitleVisibility(R.id.tvDownloadFailTitle)
                updateTextVisibility(R.id.tvDownloadFail)
                updateButtons(R.id.btnRetryDownload, true)
            }
            is DownloadUpdateState.InstallFailed -> {
                showErrorLayout()
                setProgressState(ProgressStatus.Error)
                updateTitleVisibility(R.id.tvInstallFailTitle)
                updateTextVisibility(R.id.tvInstallFail)
                updateButtons(R.id.btnRetryInstallFail, true)
            }
        }
    }

    private fun onDownloadUpdateEvent(event: DownloadUpdateEvent) {
        when (event) {
            is DownloadUpdateEvent.LaunchInstallation -> {
                // The result of this launch comes back through the callback registered in
                // onCreate.
                viewModel.autoUpdateInstaller.launchInstallation(event.apkFile)
            }
            is DownloadUpdateEvent.RequestPermissions -> {
                onRequestPermission()
            }
            DownloadUpdateEvent.NavLoading -> {
                // The back stack is cleared, so the loading destination becomes the only one.
                navigate(DownloadUpdateDialogDirections.actionToLoading(),
                    NavOptions.Builder().setPopUpTo(findNavController().graph.id, true).build())
            }
        }
    }

    private fun onRequestPermission() {
        // startActivity returns at once, so onPermissionGranted is called right after the settings
        // screen is opened, not when the user leaves it; onResume calls it again when the dialog
        // comes back.
        permissionRequester.requestPackageInstalls(requireActivity()) {
            requireContext().startActivity(PlatformHelper(requireContext()).unknownSourcesSettingsIntent())
            viewModel.onPermissionGranted()
        }
    }

    override fun onPause() {
        super.onPause()
        // This is cleared before latestNotification() runs, so that call already sees the dialog as
        // paused.
        viewModel.isResumed = false
        viewModel.latestNotification()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // This is set before the permission check below runs, so that check sees the dialog as
        // resumed.
        viewModel.isResumed = true
        // The dialog shows the update progress itself, so the matching notifications are dismissed.
        viewModel.updateEventBus.cancelNotification(NotificationType.UpdateAvailable)
        viewModel.updateEventBus.cancelNotification(NotificationType.DownloadProgress)
        viewModel.updateEventBus.cancelNotification(NotificationType.UpdateReady)

        // Reads the current value directly rather than waiting for the observed stream; if the
        // state is Install or RequestInstallPermission on return, for example from the settings
        // screen, the permission step runs again.
        val state = viewModel.stateHolder.value
        if (state == DownloadUpdateState.Install ||
            state == DownloadUpdateState.RequestInstallPermission
        ) {
            viewModel.onPermissionGranted()
        }
    }

    private fun onStartUpdateClick(intent: Intent) {
        // Link taps always use selection action 0, whichever of the three texts was tapped.
        DownloadUpdateSelectionListener(this, 0).handleLinkClick(intent)
    }

    private fun onUpdateClick(view: View) {
        // Action code 3 is used only by the install button.
        DownloadUpdateClickListener(this, 3).onClick(view)
    }

    /** Download retry (action 0) or install retry after a cancelled (1) or failed (2) install. */
    private fun onRetryClick(view: View) {
        // Any other id maps to 2, which here can only be btnRetryInstallFail, as just three
        // buttons use this handler.
        val action = when (view.id) {
            R.id.btnRetryDownload -> 0
            R.id.btnRetryInstallCancel -> 1
            else -> 2
        }
        DownloadUpdateClickListener(this, action).onClick(view)
    }

    private fun onGrantClick(view: View) {
        // Action code 4 is used only by the grant-permission button.
        DownloadUpdateClickListener(this, 4).onClick(view)
    }
}
