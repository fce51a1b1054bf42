/*
 * Sealed set of download and install states; Downloading and Installing each carry an integer
 * progress, while the other six are singleton data objects with no fields, so equality between
 * them is by type alone.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

sealed interface DownloadUpdateState {
    data object Idle : DownloadUpdateState
    data class Downloading(val progress: Int) : DownloadUpdateState
    data object Install : DownloadUpdateState
    data class Installing(val progress: Int) : DownloadUpdateState
    data object InstallFailed : DownloadUpdateState
    data object RequestInstallPermission : DownloadUpdateState
    data object InstallCancelled : DownloadUpdateState
    data object DownloadFail : DownloadUpdateState
}
