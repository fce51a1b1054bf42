/*
 * Lists the states of an update flow in groups: download, install permission, readiness and
 * service sync, install, install outcome, and dashboard navigation.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

enum class AutoUpdateState {
    Uninitialized,

    DownloadAvailable,
    LaunchDownload,
    Downloading,
    DownloadFailed,
    DownloadSuccess,

    CheckPermission,
    NeedPermission,
    PermissionGranted,

    InstallReady,
    SyncService,
    ServiceSynced,

    LaunchInstall,
    Installing,

    InstallCancelled,
    InstallFailed,

    NavDashboard,
}
