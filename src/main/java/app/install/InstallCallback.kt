package app.install

import com.belnolia.beanstalkhps.gambanapp.autoupdate.install.AutoUpdateInstallerEvent
import app.logging.Logger2

/**
 * Maps a receiver outcome to an installer event: kind 0 is success, 1 cancellation, anything else
 * failure. Every branch unregisters the receiver before reporting.
 */
internal class InstallCallback(
    private val installer: ApkInstaller,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                installer.receiver.unregister()
                installer.onInstallEvent(AutoUpdateInstallerEvent.Completed)
            }

            1 -> {
                installer.receiver.unregister()
                installer.onInstallEvent(AutoUpdateInstallerEvent.Cancelled)
            }

            else -> {
                Logger2.log("AutoUpdate APK installation failed.")
                installer.receiver.unregister()
                installer.onInstallEvent(AutoUpdateInstallerEvent.Failed)
            }
        }
    }
}
