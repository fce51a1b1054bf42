package com.belnolia.beanstalkhps.gambanapp.autoupdate.install

/**
 * What the self-update installer reports while an APK installation session runs, and how it
 * ended.
 */
sealed interface AutoUpdateInstallerEvent {
    /** Progress of the installer session, as a fraction from 0 to 1. */
    data class Progress(val progress: Float) : AutoUpdateInstallerEvent

    data object Completed : AutoUpdateInstallerEvent
    data object Cancelled : AutoUpdateInstallerEvent
    data object Failed : AutoUpdateInstallerEvent

    /** The APK could not be written into the installer session. */
    data object DownloadFailed : AutoUpdateInstallerEvent
}
