/*
 * Sealed set of events, so a when over them can be exhaustive; only LaunchInstallation carries
 * data, an APK File.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import java.io.File

sealed interface DownloadUpdateEvent {
    data class LaunchInstallation(val apkFile: File) : DownloadUpdateEvent
    data object NavLoading : DownloadUpdateEvent
    data object RequestPermissions : DownloadUpdateEvent
}
