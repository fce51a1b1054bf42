/*
 * Turns taps on the update dialog's buttons into calls on the dialog's view model, chosen by the
 * action code given at construction. The three retry actions share the view model's retryCount.
 * Each tap below the limit bumps the count and restarts the download or the install. Once the
 * limit is reached, the update is marked skipped in the backend data cache and the dialog is sent
 * to loading. Any code outside the four constants asks for permissions instead.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import android.view.View
import androidx.lifecycle.viewModelScope
import app.backend.repository.BackendApiRepository
import kotlinx.coroutines.launch

class DownloadUpdateClickListener(
    private val dialog: DownloadUpdateDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_RETRY_DOWNLOAD -> {
                val model = dialog.viewModel
                // retryCount starts at 0, so the first two retry taps take this branch (0 to 1,
                // then 1 to 2) and the third skips the update. The count is shared with the
                // install retries, so earlier install retries use up download retries too.
                if (model.retryCount < 2) {
                    model.retryCount++
                    model.stateHolder.setState(DownloadUpdateState.Idle)
                    model.viewModelScope.launch { model.downloadApk() }
                } else {
                    (model.featureRepository as BackendApiRepository).dataCache.updateSkipped = true
                    model.navigationEvents.send(
                        DownloadUpdateEvent.NavLoading
                    )
                }
            }

            ACTION_RETRY_INSTALL -> {
                val model = dialog.viewModel
                if (model.retryCount < 2) {
                    model.retryCount++
                    model.stateHolder.setState(DownloadUpdateState.Install)
                    model.launchInstallation()
                } else {
                    (model.featureRepository as BackendApiRepository).dataCache.updateSkipped = true
                    model.navigationEvents.send(
                        DownloadUpdateEvent.NavLoading
                    )
                }
            }

            ACTION_RETRY_INSTALL_BOTH -> {
                val model = dialog.viewModel
                if (model.retryCount < 2) {
                    model.retryCount++
                    model.stateHolder.setState(DownloadUpdateState.Install)
                    model.launchInstallation()
                } else {
                    (model.featureRepository as BackendApiRepository).dataCache.updateSkipped = true
                    model.navigationEvents.send(
                        DownloadUpdateEvent.NavLoading
                    )
                }
            }

            ACTION_INSTALL_DOWNLOADED -> {
                dialog.viewModel.launchInstallation()
            }

            else -> {
                val model = dialog.viewModel
                model.navigationEvents.send(
                    DownloadUpdateEvent.RequestPermissions
                )
            }
        }
    }

    private companion object {
        private const val ACTION_RETRY_DOWNLOAD = 0
        private const val ACTION_RETRY_INSTALL = 1
        private const val ACTION_RETRY_INSTALL_BOTH = 2
        private const val ACTION_INSTALL_DOWNLOADED = 3
    }
}
